package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

/** Leaving the contracts unsigned: no row is pending any more. */
class ContractCancelListener implements DialogInterface.OnClickListener {
    final FundEtcContractSignActivity activity;

    ContractCancelListener(FundEtcContractSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.pendingRow = -1;
    }
}
