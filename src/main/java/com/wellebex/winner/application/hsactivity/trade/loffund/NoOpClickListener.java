/*
 * Dialog click listener whose onClick has no statements, so a click only gets the dialog's default
 * handling.
 */
package com.wellebex.winner.application.hsactivity.trade.loffund;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final LofFundWithdrawActivity activity;

    NoOpClickListener(LofFundWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
