package com.wellebex.winner.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Takes the message service's notices; a home screen opens page "1-22" while one is pending. */
public class BaseBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION_NOTICE = "com.wellebex.winner.NOTICE";
    private static boolean pendingNotice;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_NOTICE.equals(intent.getAction())) {
            pendingNotice = true;
        }
    }

    /** True once for each notice received. */
    public static synchronized boolean hasPendingNotice() {
        boolean pending = pendingNotice;
        pendingNotice = false;
        return pending;
    }
}
