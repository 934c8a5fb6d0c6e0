/*
 * A Runnable posted after a quote list reply that hands the activity's sorted optionList items to
 * the view on the UI thread.
 */
package com.wellebex.winner.application.hsactivity.quote.option;

class StockOptionDetailViewUpdater implements Runnable {
	final StockOptionDetailHandler handler;
	StockOptionDetailViewUpdater(StockOptionDetailHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.quoteView.setItems(handler.activity.optionList
				.getItems());
	}
}
