/*
 * Handles replies to the contract screen's queries. Each network reply closes the progress dialog;
 * a failed one also shows its error info as a toast, and a successful one is dispatched by
 * function id to either update the order's previous close or fill the contract list. Successful
 * replies with any other id only close the dialog.
 */
package com.wellebex.winner.application.hsactivity.quote.contract;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.CountdownHelper;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.hsactivity.adapter.TradeQueryListAdapter;

class ContractHandler extends Handler {
    final ContractActivity activity;

    ContractHandler(ContractActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages without an INetworkEvent are dropped before the dialog is touched, so they
        // leave it open.
        if (msg.obj == null || !(msg.obj instanceof INetworkEvent))
            return;
        INetworkEvent event = (INetworkEvent) msg.obj;
        if (event.getReturnCode() != 0) {
            activity.dismissProgressDialog();
            StringUtils.showToast(event.getErrorInfo());
            return;
        }
        activity.dismissProgressDialog();
        switch (event.getFunctionId()) {
            // Quote fields reply: stock's previous close changes only when the packet has a
            // record for its code.
            case QuoteFieldsPacket.FUNCTION_ID:
            {
                QuoteFieldsPacket fieldsPacket = new QuoteFieldsPacket(
                        event.getMessageBody());
                // An empty answer leaves the order unchanged, and a packet with no record for the
                // order's code is skipped by setAnsCodeInfo.
                if (fieldsPacket == null || fieldsPacket.getAnsDataObj() == null) {
                    return;
                }
                if (fieldsPacket.setAnsCodeInfo(activity.stock.getCodeInfo())) {
                    activity.stock.setPrevClosePrice(fieldsPacket
                            .getPreClosePrice());
                }
            }
            break;
            case 1510: {
                TradeQuery trade = new TradeQuery(event.getMessageBody());
                if (trade == null || trade.getAnsDataObj() == null) {
                    activity.showMessage("查询合约信息失败");
                    return;
                }
                // The query is positioned at index 0 before the adapter reads it; an empty answer
                // shows a failure message instead and keeps the old list.
                trade.setIndex(0);
                TradeQueryListAdapter adapter = CountdownHelper.buildContractAdapter(
                        activity.getApplicationContext(), trade);
                activity.contractList.setAdapter(adapter);
            }
            break;
        }
    }
}
