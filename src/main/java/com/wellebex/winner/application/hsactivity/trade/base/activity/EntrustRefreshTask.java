package com.wellebex.winner.application.hsactivity.trade.base.activity;

/**
 * Calls setRequestDone(true) on the UI thread for the network handler.
 */
class EntrustRefreshTask implements Runnable {
    final EntrustNetworkHandler handler;

    EntrustRefreshTask(EntrustNetworkHandler entrustNetworkHandler) {
        this.handler = entrustNetworkHandler;
    }

    @Override
    public void run() {
        this.handler.activity.setRequestDone(true);
    }
}
