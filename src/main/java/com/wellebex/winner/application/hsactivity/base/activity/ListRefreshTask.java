package com.wellebex.winner.application.hsactivity.base.activity;

/** Shows the page that arrived in place of the one shown. */
class ListRefreshTask implements Runnable {
    final QuoteEventHandler owner;

    ListRefreshTask(QuoteEventHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.listAdapter.notifyDataSetChanged();
        owner.activity.pageListView.finishRefresh();
    }
}
