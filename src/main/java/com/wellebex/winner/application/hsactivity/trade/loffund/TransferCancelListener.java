/*
 * Closes the dialog it is set on and enables the activity's submit button, whichever of the
 * dialog's buttons was pressed.
 */
package com.wellebex.winner.application.hsactivity.trade.loffund;

import android.content.DialogInterface;

class TransferCancelListener implements DialogInterface.OnClickListener {
    final LofFundZTGActivity activity;

    TransferCancelListener(LofFundZTGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The button's index is not checked, so every button that uses this listener leaves submit
        // enabled.
        activity.submitButton.setEnabled(true);
    }

}
