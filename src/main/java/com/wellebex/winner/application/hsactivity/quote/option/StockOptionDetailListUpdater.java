/*
 * A Runnable posted by StockOptionDetailHandler that gives the parsed expiry date rows to the
 * view's detail list on the UI thread.
 */
package com.wellebex.winner.application.hsactivity.quote.option;

import java.util.ArrayList;

class StockOptionDetailListUpdater implements Runnable {
	final StockOptionDetailHandler handler;
	final ArrayList items;
	StockOptionDetailListUpdater(StockOptionDetailHandler handler, ArrayList items) {
		this.handler = handler;
		this.items = items;
	}

	@Override
	public void run() {
		handler.activity.quoteView.setDetailList(items);

	}
}
