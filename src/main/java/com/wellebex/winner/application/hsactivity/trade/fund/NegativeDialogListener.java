/*
 * Clears the fund screen's pendingRefresh flag when the confirm is declined, undoing what
 * PositiveDialogListener sets while it waits for a quote.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

/** "取消" of the confirm: nothing goes. */
class NegativeDialogListener implements DialogInterface.OnClickListener {
    final AbstractFundActivity activity;

    NegativeDialogListener(AbstractFundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.pendingRefresh = false;
    }
}
