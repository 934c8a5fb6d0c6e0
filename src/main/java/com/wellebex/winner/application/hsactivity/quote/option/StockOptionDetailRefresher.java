/*
 * A Runnable that onRtdUpdate posts to redraw the option view after push prices have been copied
 * in.
 */
package com.wellebex.winner.application.hsactivity.quote.option;

class StockOptionDetailRefresher implements Runnable {
	final StockOptionDetailListActivity activity;
	StockOptionDetailRefresher(StockOptionDetailListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.quoteView.refresh();
	}
}
