/*
 * On the positive button, sends a withdrawal for the order row that tradeQuery currently points
 * at. The row must have a non-blank entrust_no; otherwise a data error is shown and nothing is
 * sent. The reply returns through requestHandler to the activity's onReceive, which reports it and
 * reloads the list.
 */
package com.wellebex.winner.application.hsactivity.trade.loffund;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.lof.SZLOFEntrustWithdrawPacket;
import com.wellebex.winner.network.TradeRequests;

class WithdrawConfirmListener implements DialogInterface.OnClickListener {
    final LofFundWithdrawActivity activity;

    WithdrawConfirmListener(LofFundWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button value does nothing here.
        if (which == DialogInterface.BUTTON_POSITIVE) {

            String entrustNO = activity.tradeQuery.getInfoByParam("entrust_no");
            if (entrustNO != null && entrustNO.trim().length() > 0) {
                activity.showProgressDialog();
                SZLOFEntrustWithdrawPacket packet = new SZLOFEntrustWithdrawPacket();
                // The exchange type is taken from the same row as the entrust number.
                packet.setExchangeType(activity.tradeQuery.getInfoByParam("exchange_type"));
                packet.setEntrustNo(entrustNO);
                TradeRequests.sendRequest(packet, activity.requestHandler);
            } else {
                activity.showMessage("数据错误！缺少委托号");
            }
        }
    }
}
