/*
 * Reacts to edits of the stock code field. A six-character code that differs from the loaded
 * stockInfo clears stock state, sends a stock query and, in return mode, fills the enable amount
 * from the cached tradeQuery. Any other non-zero length wipes the displayed stock fields and marks
 * the code invalid. Emptying the field after such invalid input resets the whole screen state.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import com.wellebex.winner.application.hsactivity.base.callback.FieldKey;
import com.wellebex.winner.network.TradeRequests;

class StockCodeInputListener implements FieldKey {

    final DanBWDActivity activity;

    StockCodeInputListener(DanBWDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(final CharSequence stockCodeInput) {

        // suppressInput is one-shot: it skips exactly one change event and is cleared here.
        if (activity.suppressInput) {

            //忽略输入导致的事件触发
            activity.suppressInput = false;
            return;
        }

        int length = stockCodeInput.length();

        // Retyping the code already held in stockInfo, for example "600000" again, sends no new
        // query.
        if (length == 6
                && (activity.stockInfo == null || !activity.stockInfo.getStockCode()
                .equals(stockCodeInput.toString()))) {

            //清空已获取的股票信息
            activity.clearStockState();

            // An empty, non-null exchangeType makes the account handlers in NetworkResponseTask
            // filter rows by it instead of listing all rows.
            activity.exchangeType = "";

            //查询股票信息
            TradeRequests.queryStock(activity.responseHandler, 4, stockCodeInput.toString());

            if (activity.tradeQuery != null) {
                // The loop does not stop at the first match, so the last row with this code sets
                // the enable amount.
                for (int i = 0; i < activity.tradeQuery.getRowCount(); ++i) {
                    activity.tradeQuery.setIndex(i);
                    if (stockCodeInput.toString()
                            .equals(activity.tradeQuery.getInfoByParam("stock_code"))) {
                        String result = activity.tradeQuery.getInfoByParam("enable_amount");
                        if (!activity.isSubmitMode) {

                            activity.enableAmountView.setText(result);

                        }
                    }
                }
            }
        }

        //清空显示信息
        if (length != 0 && length != 6) {
            activity.stockCodeInvalid = true;
            activity.stockNameView.setText("");
            activity.priceView.setText("");
            activity.stockInfo = null;
            if (!activity.isSubmitMode) {
                activity.enableAmountView.setText("");
            }
            activity.stockAmountView.setText("");
            activity.seatNoView.setText("");
            activity.stockCodeView.setDropDownHeight(0);
        }

        // stockCodeInvalid is set only by lengths other than 0 and 6. Going "60" to "" triggers
        // clearState, but deleting a full six-character code in one edit does not.
        if (activity.stockCodeInvalid && length == 0) {
            activity.stockCodeInvalid = false;
            activity.clearState();
        }
    }
}
