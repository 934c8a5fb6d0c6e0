/*
 * Runnable that sets the entrust submit button's enabled state to the value fixed at construction,
 * so the change can be posted to the UI thread, where Android requires view updates.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

class EntrustButtonEnableTask implements Runnable {
    final EntrustActivity activity;
    final boolean enabled;

    EntrustButtonEnableTask(EntrustActivity entrustActivity, boolean enabled) {
        this.activity = entrustActivity;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        this.activity.submitButton.setEnabled(this.enabled);
    }
}
