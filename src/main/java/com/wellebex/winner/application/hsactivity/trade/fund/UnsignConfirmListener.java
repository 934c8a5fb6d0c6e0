package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.winner.network.TradeRequests;

/** "确定": the row's e-contract is cancelled (7437 with sign flag "2"). */
class UnsignConfirmListener implements DialogInterface.OnClickListener {
    final FundEtcContractUnSignActivity activity;

    UnsignConfirmListener(FundEtcContractUnSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.tradeQuery.setIndex(activity.pendingRow);
        TradePacket packet = new TradePacket(7437);
        packet.setInfoByParam("fund_code", activity.tradeQuery.getInfoByParam("fund_code"));
        packet.setInfoByParam("fund_company", activity.tradeQuery.getInfoByParam("fund_company"));
        packet.setInfoByParam("sign_flag", "2");
        activity.showProgressDialog();
        TradeRequests.sendRequest(packet, activity.requestHandler);
    }
}
