/*
 * Receives network replies as Handler messages and reposts each one to the activity's UI thread,
 * where NetworkResponseRunnable handles the event.
 */
package com.wellebex.winner.application.hsactivity.trade.loffund;

import android.os.Handler;
import android.os.Message;

class ActivityHandler extends Handler {
    final LofFundBaseActivity activity;

    ActivityHandler(LofFundBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.runOnUiThread(new NetworkResponseRunnable(this, msg));
    }

}
