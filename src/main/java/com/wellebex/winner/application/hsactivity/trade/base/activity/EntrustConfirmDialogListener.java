/*
 * Confirmation dialog listener that sends the order packet prepared before the dialog was shown,
 * at most once per listener instance.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.TablePacket;

class EntrustConfirmDialogListener implements DialogInterface.OnClickListener {
    final EntrustActivity activity;
    final TablePacket packet;
    /**
     * Starts false and is only ever set to true, so a later click on the same dialog is ignored.
     */
    private boolean submitted;

    EntrustConfirmDialogListener(EntrustActivity entrustActivity, TablePacket tablePacket) {
        this.activity = entrustActivity;
        this.packet = tablePacket;
        this.submitted = false;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Guards against submitting the same order twice
        if (!this.submitted) {
            this.submitted = true;
            dialog.dismiss();
            // Sends the packet captured at construction; it is not rebuilt from the current screen
            // values.
            this.activity.submitPacket(this.packet);
        }
    }
}
