/*
 * Shows the user's repurchase contracts as a withdrawal list and reports on withdrawal
 * submissions. requestData sends a contract query, and onOtherResponse handles a function 7786
 * response by dropping every row whose funder_no is "2" before showing the rest, or the empty
 * message when none remain. While functionId is 7798, onReceive reads a confirm reply, shows
 * success or its error text, and then calls requestData again.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.os.Bundle;
import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseHetongQuery;
import com.wellebex.armo.sdk.common.busi.trade.rzdx.RzdxPreDownConfirmPacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.network.TradeRequests;

public class RZDXStockJieZhiActivity extends RZDXStockBackActivity {
    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        emptyMessage = "\u5F53\u524D\u60A8\u6CA1\u6709\u53EF\u8D2D\u56DE\u8BA2\u5355\uFF01";

        setContentView(R.layout.trade_withdraw_activity);
        super.onCreateContent(savedInstanceState);

        navigationId = "1-21-33-3";
        withdrawMode = true;
    }

    @Override
    protected boolean requestData() {
        showProgressDialog();
        RepurchaseHetongQuery packet = new RepurchaseHetongQuery();
        packet.setQueryType("1");
        packet.setSrpKind("1");
        TradeRequests.sendQuery(packet, requestHandler, true);
        return true;
    }

    @Override
    protected void onReceive(byte[] buffer, int functionId) {
        // The reply type is chosen by this.functionId, not by the argument. Whatever
        // the outcome, the list is queried again so it shows the current orders.
        if (this.functionId == 7798) {
            RzdxPreDownConfirmPacket packet = new RzdxPreDownConfirmPacket(buffer);
            // An empty error number counts as success just like "0"; any other value shows the
            // reply's error text.
            if ("".equals(packet.getErrorNum()) || "0".equals(packet.getErrorNum())) {
                showMessage("\u64A4\u5355\u59D4\u6258\u63D0\u4EA4\u6210\u529F\uFF01");
            } else {
                showMessage(packet.getErrorInfo());
            }
            requestData();
        } else {
            super.onReceive(buffer, functionId);
        }
    }

    @Override
    protected void onOtherResponse(byte[] buffer, int functionId) {
        // Responses with any other function id are ignored here.
        if (functionId == 7786) {
            tradeQuery = new TradeQuery(buffer);
            tradeQuery.setFunctionId(functionId);
            if (tradeQuery != null && tradeQuery.getAnsDataObj() != null) {
                // A non-empty, non-zero error number means failure: the error text is shown, or
                // emptyMessage when that text is empty.
                if (!StringUtils.isEmpty(tradeQuery.getErrorNo()) && !"0".equals(tradeQuery.getErrorNo())) {
                    if (!TextUtils.isEmpty(tradeQuery.getErrorInfo())) {
                        showMessage(tradeQuery.getErrorInfo());
                    } else {
                        showMessage(emptyMessage);
                    }
                } else {
                    TradeQuery t = tradeQuery;
                    for (int i = 0; i < t.getRowCount(); i++) {
                        t.setIndex(i);
                        if (t.getInfoByParam("funder_no").equals("2")) {
                            // deleteRow shifts later rows down, so i-- makes the loop test the row
                            // that moved into slot i. With rows A(2), B(2), C(1), A and B are both
                            // removed at index 0 and only C is shown.
                            t.deleteRow(i);
                            i--;
                        }
                    }
                    showQueryResult(t);
                    // The empty message is checked only after filtering, so a reply made up only
                    // of funder 2 rows also counts as empty.
                    if (t.getRowCount() == 0 && !StringUtils.isEmpty(emptyMessage)) {
                        showMessage(emptyMessage);
                    }
                }
            }
        }
    }
}
