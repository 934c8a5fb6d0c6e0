/*
 * Once started, this timer task runs on the network manager's timer. Its period comes from the
 * param message_refresh_time. Each run calls MessageCenter.requestMessages with two nulls. start,
 * stop and isStarted share the started flag under the object's lock.
 */
package com.wellebex.winner.application.base;

import com.wellebex.armo.sdk.common.timertask.TimerTask;
import com.wellebex.winner.application.hsactivity.message.MessageCenter;
import com.wellebex.winner.network.MacsNetManager;

/** Keeps the message service bound while the app runs: binds again every message_refresh_time seconds. */
public class BackgroundService extends TimerTask {
    private final WinnerApplication app;
    private boolean started;

    BackgroundService(WinnerApplication app) {
        this.app = app;
    }

    public synchronized void start() {
        // The flag turns repeat start calls into no-ops, so the task is registered only once.
        if (!started) {
            started = true;
            int seconds = app.getParamConfig().getInt("message_refresh_time");
            // A refresh time of 30 gives a 30000 ms period; 0 or a negative value falls back to
            // 60000 ms.
            setPeriodTime((seconds > 0 ? seconds : 60) * 1000);
            MacsNetManager.registerTimerTask(this);
        }
    }

    public synchronized boolean isStarted() {
        return started;
    }

    public synchronized void stop() {
        // Clearing the flag lets a later start register the task again.
        started = false;
        MacsNetManager.unregisterTimerTask(this);
    }

    @Override
    public void run() {
        MessageCenter.requestMessages(null, null);
    }
}
