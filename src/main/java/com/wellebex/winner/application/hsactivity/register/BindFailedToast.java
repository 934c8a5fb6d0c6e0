/*
 * Shows the short bind-failed toast on the owning listener's activity. It is run on the UI thread
 * from the network error callback.
 */
package com.wellebex.winner.application.hsactivity.register;

import android.widget.Toast;

import com.wellebex.stockwinner.fzzq.R;

class BindFailedToast implements Runnable {
    final NetworkEventListener owner;
    BindFailedToast(NetworkEventListener owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        Toast.makeText(owner.activity, R.string.msg_bind_failed, Toast.LENGTH_SHORT).show();
    }
}
