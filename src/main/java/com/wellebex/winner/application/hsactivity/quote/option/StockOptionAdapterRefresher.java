/*
 * A Runnable that StockOptionActivity posts to the UI thread to tell its list adapter that the
 * data count changed.
 */
package com.wellebex.winner.application.hsactivity.quote.option;

class StockOptionAdapterRefresher implements Runnable {
	final StockOptionActivity activity;
	StockOptionAdapterRefresher(StockOptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listAdapter.notifyDataSetChanged();
	}
}
