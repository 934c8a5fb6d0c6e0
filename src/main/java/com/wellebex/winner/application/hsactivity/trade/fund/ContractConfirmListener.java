/*
 * Sends the e-contract sign request for the row that the sign screen holds as pending. sendSign is
 * shared with the unsign screen, which passes sign flag "2" for its own pending row.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.TradeRequests;

/** "同意": the row's e-contract is signed (7437 with sign flag "1"). */
class ContractConfirmListener implements DialogInterface.OnClickListener {
    final FundEtcContractSignActivity activity;

    ContractConfirmListener(FundEtcContractSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        sendSign(activity, activity.pendingRow, "1");
    }

    /** Signs ("1") or cancels ("2") the e-contract of the row's fund (7437); the reply goes to the list. */
    static void sendSign(TradeAbstractListActivity activity, int row, String signFlag) {
        // Moving the query's cursor to the row makes the two getInfoByParam calls below read that
        // row's fund code and fund company.
        activity.tradeQuery.setIndex(row);
        TradePacket packet = new TradePacket(7437);
        packet.setInfoByParam("fund_code", activity.tradeQuery.getInfoByParam("fund_code"));
        packet.setInfoByParam("fund_company", activity.tradeQuery.getInfoByParam("fund_company"));
        packet.setInfoByParam("sign_flag", signFlag);
        // The progress shows before the request goes, and the list's requestHandler gets the
        // reply.
        activity.showProgressDialog();
        TradeRequests.sendRequest(packet, activity.requestHandler);
    }
}
