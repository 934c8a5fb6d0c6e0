package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.winner.network.TradeRequests;

/** "同意": the row's e-contract is signed (7437 with sign flag "1"). */
class ContractConfirmListener implements DialogInterface.OnClickListener {
    final FundEtcContractSignActivity activity;

    ContractConfirmListener(FundEtcContractSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.tradeQuery.setIndex(activity.pendingRow);
        TradePacket packet = new TradePacket(7437);
        packet.setInfoByParam("fund_code", activity.tradeQuery.getInfoByParam("fund_code"));
        packet.setInfoByParam("fund_company", activity.tradeQuery.getInfoByParam("fund_company"));
        packet.setInfoByParam("sign_flag", "1");
        activity.showProgressDialog();
        TradeRequests.sendRequest(packet, activity.requestHandler);
    }
}
