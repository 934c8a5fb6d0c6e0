/*
 * Sends the e-contract cancel for the unsign screen's pending row through
 * ContractConfirmListener.sendSign. Signing and cancelling therefore build the same 7437 packet
 * and differ only in the flag.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

/** "确定": the row's e-contract is cancelled (7437 with sign flag "2"). */
class UnsignConfirmListener implements DialogInterface.OnClickListener {
    final FundEtcContractUnSignActivity activity;

    UnsignConfirmListener(FundEtcContractUnSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // pendingRow is set by UnsignButtonClickListener from the tapped row's tag.
        ContractConfirmListener.sendSign(activity, activity.pendingRow, "2");
    }
}
