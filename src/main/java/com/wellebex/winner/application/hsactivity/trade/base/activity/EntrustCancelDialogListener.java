/*
 * Handles the entrust confirmation dialog's decline choice. It ignores which button fired and only
 * tells the activity that its request has finished.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

class EntrustCancelDialogListener implements DialogInterface.OnClickListener {
    final EntrustActivity activity;

    EntrustCancelDialogListener(EntrustActivity entrustActivity) {
        this.activity = entrustActivity;
    }

    /**
     * Declining only calls setRequestDone(true); no order is sent.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.setRequestDone(true);
    }
}
