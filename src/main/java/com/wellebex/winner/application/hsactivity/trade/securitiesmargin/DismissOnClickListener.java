/*
 * Dialog click handler whose only action is dismissing the dialog, whichever button or item was
 * pressed.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.content.DialogInterface;

class DismissOnClickListener implements DialogInterface.OnClickListener {

    final DanBWDActivity activity;

    DismissOnClickListener(DanBWDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
