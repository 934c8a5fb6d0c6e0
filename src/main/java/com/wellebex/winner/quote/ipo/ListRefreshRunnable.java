/*
 * Redraws the host's list after onDataReceived has replaced the adapter's items; the host posts it
 * through a handler.
 */
package com.wellebex.winner.quote.ipo;

class ListRefreshRunnable implements Runnable {

    final IssuedNotListedView host;

    ListRefreshRunnable(IssuedNotListedView host) {
        this.host = host;
    }

    public void run() {
        host.adapter.notifyDataSetChanged();
    }
}
