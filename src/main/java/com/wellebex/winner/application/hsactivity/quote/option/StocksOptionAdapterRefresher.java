/*
 * A Runnable that StocksOptionActivity posts to the UI thread to tell its list adapter that the
 * data count changed.
 */
package com.wellebex.winner.application.hsactivity.quote.option;

class StocksOptionAdapterRefresher implements Runnable {
	final StocksOptionActivity activity;

	StocksOptionAdapterRefresher(StocksOptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listAdapter.notifyDataSetChanged();
	}
}
