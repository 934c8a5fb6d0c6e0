/*
 * A Runnable that redraws a QuoteEventHandler's list from whatever packet its adapter holds.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

/** Shows the first page that arrived. */
class InitialListRefreshTask implements Runnable {
    final QuoteEventHandler owner;

    InitialListRefreshTask(QuoteEventHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.listAdapter.notifyDataSetChanged();
    }
}
