/*
 * Resets the unsign screen's pending row and closes the dialog when the cancel is declined.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

/** "取消": no row is pending any more. */
class UnsignCancelListener implements DialogInterface.OnClickListener {
    final FundEtcContractUnSignActivity activity;

    UnsignCancelListener(FundEtcContractUnSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 marks no row, the same value that the sign screen's cancel sets.
        activity.pendingRow = -1;
        dialog.dismiss();
    }
}
