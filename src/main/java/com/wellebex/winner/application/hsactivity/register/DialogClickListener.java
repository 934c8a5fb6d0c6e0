/*
 * Handles the buttons of the activity's alert dialogs. A positive press while an exit is pending
 * sends a startup request with "4", logs out of trading, closes the SSL network and finishes the
 * activity.
 */
package com.wellebex.winner.application.hsactivity.register;

import android.content.DialogInterface;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.MacsNetManager;
import com.wellebex.winner.network.TradeRequests;

class DialogClickListener implements DialogInterface.OnClickListener {
    final PhoneNumLoginActivity activity;
    DialogClickListener(PhoneNumLoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                if (activity.exitPending) {
                    TradeRequests.sendStartupRequest(
                            null, "4");
                    WinnerApplication.getInstance().getTradeManager().logout();
                    MacsNetManager.closeSslNetwork();
                    activity.finish();
                }
                break;
            default:
                break;
        }
        // This runs for every button, so the pending-exit flag is cleared even when the user
        // dismisses the exit prompt without confirming.
        activity.removeDialog(which);
        activity.exitPending = false;
    }
}
