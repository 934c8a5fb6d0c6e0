/*
 * Handles one network reply on the UI thread for the LofFundBaseActivity reached through
 * ActivityHandler. It always closes the progress dialog first, and it shows the error text as a
 * toast on a nonzero return code. Otherwise it dispatches on function id: 407 stores stockholder
 * accounts, 217 fills the fund from a code lookup, and 1039 fills the price from a quote. 405 and
 * 28900 fill the available money and the maximum count, 28901 reports an order commit, and 7800
 * fills split or merge amounts. On split and merge screens a 1039 reply triggers a 7800 query, so
 * those replies arrive in that order.
 */
package com.wellebex.winner.application.hsactivity.trade.loffund;

import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.lof.SZLOFEntrustCommitPacket;
import com.wellebex.armo.sdk.common.busi.trade.lof.SZLOFMaxEntrustAmountPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.TradeRequests;

class NetworkResponseRunnable implements Runnable {
    final ActivityHandler handler;
    final Message message;

    NetworkResponseRunnable(ActivityHandler handler, Message message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        // message.obj must be an INetworkEvent. Any other object throws ClassCastException here.
        INetworkEvent event = (INetworkEvent) message.obj;
        // 关闭等待显示画面
        handler.activity.dismissProgressDialog();
        if (event.getReturnCode() == 0) {
            byte[] data = event.getMessageBody();
            // A successful reply with no body is ignored and leaves the screen unchanged.
            if (data == null) {
                return;
            }

            // 股东账户
            if (event.getFunctionId() == 407) {
                StockholderQuery query = new StockholderQuery(data);
                if (query != null && query.getAnsDataObj() != null) {
                    WinnerApplication application = WinnerApplication
                            .getInstance();
                    // Only a parsed answer replaces the stockholder data kept in the current trade
                    // session.
                    application.getTradeManager().getCurrentSession().setStockholderQuery(query);
                }

                // Zero rows shows a failure message, whether or not the session was updated.
                if (query.getRowCount() <= 0) {
                    handler.activity.showMessage("查询股东账号失败!");
                }

            }
            // 查找基金代码
            else if (event.getFunctionId() == 217) {
                MacsStockExQuery stockExQuery = new MacsStockExQuery(data);
                if (stockExQuery != null
                        && stockExQuery.getAnsDataObj() != null) {

                    // A lookup can return several codes, so the rows are scanned for one whose
                    // code exactly equals fundCode.
                    if (stockExQuery.getRowCount() > 0) {
                        for (int i = 0; i < stockExQuery.getRowCount(); i++) {
                            stockExQuery.setIndex(i);
                            // 查询结果中，找到符合条件的
                            if (handler.activity.fundCode.equals(stockExQuery
                                    .getStockCode())) {
                                // 基金代码，名字，交易市场
                                StockInfo stockInfo = new StockInfo(
                                        stockExQuery.getStockCode(),
                                        (short) stockExQuery
                                                .getStockType());
                                // Only the first row whose code equals fundCode is used, and the
                                // method returns there. If no row matches, nothing is shown.
                                stockInfo.setStockName(stockExQuery
                                        .getStockName());

                                // exchangeType is stored before the blank test below, so it is
                                // updated even when the fund info is not.
                                handler.activity.exchangeType = stockExQuery.getExchangeType();
                                if (stockExQuery.getStockName().trim()
                                        .length() > 0
                                        && handler.activity.exchangeType
                                        .trim().length() > 0) {
                                    // 名称和市场都有效时更新基金信息
                                    handler.activity.updateStockInfo(stockInfo);
                                }
                                return;
                            }
                        }
                    } else {
                        // Shown only when the lookup returns zero rows.
                        handler.activity.showMessage("查找基金代码失败");
                    }
                }
            }
            // 行情返回
            else if (event.getFunctionId() == 1039) {
                QuoteFieldsPacket quoteFieldsPacket = new QuoteFieldsPacket(
                        event.getMessageBody());
                if (quoteFieldsPacket != null
                        && quoteFieldsPacket.getAnsDataObj() != null) {
                    // 仅回填判断代码是否一致
                    if (quoteFieldsPacket.setAnsCodeInfo(handler.activity.codeInfo)) {
                        handler.activity.priceInput.setText(quoteFieldsPacket.getNewPrice()
                                + "");

                        // Split (LFP) and merge (LFM) screens follow the quote with a 7800 query
                        // for the available amount. The query is built from exchange type,
                        // account, the new price and the code.
                        if ("LFP".equals(handler.activity.entrustProp) || "LFM".equals(handler.activity.entrustProp)) {
                            TradeQuery tradeQuery = new TradeQuery(TradePacket.SUBSYSTEM_NO, 7800);
                            tradeQuery.setInfoByParam(
                                    "exchange_type",
                                    handler.activity.exchangeType);
                            tradeQuery.setInfoByParam(
                                    "stock_account",
                                    handler.activity.stockAccount);
                            tradeQuery.setInfoByParam(
                                    "entrust_price",
                                    quoteFieldsPacket.getNewPriceStr());
                            tradeQuery.setInfoByParam(
                                    "stock_code", handler.activity.codeInfo.getCode());
                            // The 7800 reply comes back through the activity's handler and is
                            // handled in the 7800 branch below.
                            TradeRequests.sendRequest(tradeQuery, handler.activity.handler);
                        }
                    }
                }

            }
            // 可用资金
            else if (event.getFunctionId() == 405) {
                TradeQuery tradeQuery = new TradeQuery(data);
                if (tradeQuery != null && tradeQuery.getAnsDataObj() != null) {
                    // Only the first row is read for enable_balance.
                    tradeQuery.setIndex(0);
                    String enableMoney = tradeQuery
                            .getInfoByParam("enable_balance");

                    // A screen may not bind this view, and in that case it is left alone.
                    if (handler.activity.enableMoneyView != null) {
                        handler.activity.enableMoneyView.setText(enableMoney);
                    }
                }
            }
            // 最大可委托数
            else if (event.getFunctionId() == 28900) {
                SZLOFMaxEntrustAmountPacket maxEntrustAmountPacket = new SZLOFMaxEntrustAmountPacket(
                        event.getMessageBody());
                if (maxEntrustAmountPacket != null
                        && maxEntrustAmountPacket.getAnsDataObj() != null) {
                    // With zero rows, the previous maximum stays on screen.
                    if (maxEntrustAmountPacket.getRowCount() > 0) {
                        String highAmount = maxEntrustAmountPacket
                                .getHighAmount();

                        if (handler.activity.maxCountView != null) {
                            handler.activity.maxCountView.setText(highAmount);
                        }
                    }

                }
            }
            // 委托
            else if (event.getFunctionId() == 28901) {
                SZLOFEntrustCommitPacket szlofEntrustCommitPacket = new SZLOFEntrustCommitPacket(
                        event.getMessageBody());
                if (szlofEntrustCommitPacket != null
                        && szlofEntrustCommitPacket.getAnsDataObj() != null) {
                    // Rows mean the order was accepted, so the entrust number is shown and
                    // resetForm clears the form. No rows shows the screen's failMessage.
                    if (szlofEntrustCommitPacket.getRowCount() > 0) {
                        String entrustNo = szlofEntrustCommitPacket
                                .getEntrustNo();
                        // 委托成功需要显示委托编号
                        LofFundBaseActivity.showEntrustResult(handler.activity,
                                "委托成功,委托编号："
                                        + entrustNo);
                        handler.activity.resetForm();
                    } else {
                        LofFundBaseActivity.showEntrustResult(handler.activity,handler.activity.failMessage);
                    }
                }
            }
            // 查询分拆合并数量
            else if (event.getFunctionId() == 7800) {
                TradeQuery tradeQuery = new TradeQuery(
                        event.getMessageBody());
                // Every row rewrites the same view, so with two rows the second row's amount is
                // the one left showing.
                while (tradeQuery.nextRow()) {
                    // 分拆
                    if ("LFP".equals(handler.activity.entrustProp)) {
                        ((TextView) handler.activity
                                .findViewById(R.id.loffund_enableSplit_TV))
                                .setText(tradeQuery
                                        .getInfoByParam("split_amount"));
                    } else if ("LFM".equals(handler.activity.entrustProp)) {
                        ((TextView) handler.activity
                                .findViewById(R.id.loffund_enableMerge_TV))
                                .setText(tradeQuery
                                        .getInfoByParam("merge_amount"));
                    }

                }

            }
        } else {
            // 返回错误
            Toast.makeText(handler.activity,
                    event.getErrorInfo(), Toast.LENGTH_SHORT).show();
        }
    }

}
