/*
 * Handles a tap in the account picker dialog. It dismisses the dialog, then writes the entry at
 * index which from the accounts array into the activity's account field.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.content.DialogInterface;

class AccountPickListener implements DialogInterface.OnClickListener {

    final String[] accounts;
    final DanBWDActivity activity;

    AccountPickListener(DanBWDActivity activity, String[] accounts) {
        this.activity = activity;
        this.accounts = accounts;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.accountView.setText(accounts[which]);
    }
}
