/*
 * Sends the abandon request only for the dialog's positive button; any other button is ignored
 * here.
 */
package com.wellebex.winner.quote.ipo;

import android.content.DialogInterface;

 class PayDialogListener implements DialogInterface.OnClickListener {

    final IPOPayActivity activity;

    PayDialogListener(IPOPayActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE)
            activity.submitAbandon();
    }
}
