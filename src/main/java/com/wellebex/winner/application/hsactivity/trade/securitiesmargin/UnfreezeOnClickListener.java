/*
 * Dialog button handler that calls unfreezeCollateral on the activity reached through the given
 * NetworkResponseTask. It does not dismiss the dialog itself.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.content.DialogInterface;

class UnfreezeOnClickListener implements DialogInterface.OnClickListener {

    final NetworkResponseTask task;

    UnfreezeOnClickListener(NetworkResponseTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //解冻担保物
        task.handler.activity.unfreezeCollateral();
    }
}
