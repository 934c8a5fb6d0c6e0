/*
 * A select callback installed on the detail view: for a chosen expiry it asks the activity for
 * that expiry's option quotes and ignores the items the view passes along.
 */
package com.wellebex.winner.application.hsactivity.quote.option;

import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustLegItem;
import com.wellebex.winner.application.hsactivity.trade.items.TReportSelectCallback;

import java.util.List;

class StockOptionQueryListener implements TReportSelectCallback {
	final StockOptionDetailListActivity activity;
	StockOptionQueryListener(StockOptionDetailListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTypeSelected(String expire, List<EntrustLegItem> currentItems) {
		activity.requestQuoteList(expire);
	}
}
