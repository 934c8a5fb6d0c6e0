/*
 * Hands the summary dialog's positive button to the account opening screen, which sends the
 * opening request through submitAccountOpen.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

/** "确定" of the account opening's summary: the opening goes. */
class ConfirmClickListener implements DialogInterface.OnClickListener {
    final FundEtcContractAccountOpenActivity activity;

    ConfirmClickListener(FundEtcContractAccountOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is not dismissed here, because an AlertDialog button closes its dialog by
        // itself after the click.
        activity.submitAccountOpen();
    }
}
