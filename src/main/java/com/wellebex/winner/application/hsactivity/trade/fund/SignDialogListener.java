/*
 * Finishes the agreement sign screen when its already-signed notice is confirmed; the activity is
 * held only for this call.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

/** "确定" of the already-signed notice: the screen closes. */
class SignDialogListener implements DialogInterface.OnClickListener {
    final FundEtcContractAgreementSignActivity activity;

    SignDialogListener(FundEtcContractAgreementSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
