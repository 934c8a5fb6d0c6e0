/*
 * Closes the account opening's summary dialog without sending anything; the held activity is never
 * used by this click.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

/** "取消" of the account opening's summary: nothing goes. */
class CancelClickListener implements DialogInterface.OnClickListener {
    final FundEtcContractAccountOpenActivity activity;

    CancelClickListener(FundEtcContractAccountOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the dialog goes away, so whatever was typed on the form stays for another try.
        dialog.dismiss();
    }
}
