/*
 * A callback installed on the detail view for a picked contract. setCodeInfo puts a one-element
 * list holding that order into the application's stock list holder and then opens the composite
 * quote page for it. setStockCode does nothing.
 */
package com.wellebex.winner.application.hsactivity.quote.option;

import com.wellebex.winner.advert.ActivityLauncher;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.items.NormalEntrustStockCallback;
import com.wellebex.winner.model.EntrustOrder;

import java.util.ArrayList;
import java.util.List;

class StockOptionSelectListener implements NormalEntrustStockCallback {
	final StockOptionDetailListActivity activity;
	StockOptionSelectListener(StockOptionDetailListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void setCodeInfo(EntrustOrder stock) {
		List<EntrustOrder> stockList = new ArrayList<EntrustOrder>();
		stockList.add(stock);
		WinnerApplication.getInstance().getStockListHolder().setStockList(stockList);
		ActivityLauncher.openCompositeQuote(activity, stock);
	}

	@Override
	public void setStockCode(String stockCode) {
	}
}
