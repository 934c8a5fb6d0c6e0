/*
 * Shows the list for a 112/28502 query. The list view is configured on the new layout, the base
 * setup runs, and requestData shows a progress dialog and sends the query to requestHandler,
 * returning true.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewIncome;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.network.TradeRequests;

public class RateQueryUtfActivity extends
		TradeListActivity<SixInfoViewIncome> {
	@Override
	public void onCreateContent(Bundle bundle) {

		// functionId is set before super.onCreateContent, but navigationId is set only after it
		// returns.
		functionId = 28502;

		this.setContentView(R.layout.trade_stocklist_activity);
		// The list view is configured before super.onCreateContent runs.
		getListView().setOnCreateContextMenuListener(this);
		getListView().setTextFilterEnabled(false);
		getListView().requestFocus();
		getListView().requestFocusFromTouch();
		super.onCreateContent(bundle);

		navigationId = "1-21-9-5-15";
	}


	@Override
	protected boolean requestData(){
		showProgressDialog();
		// No parameters are added, so the request carries only its two ids.
		TradeQuery query = new TradeQuery(112, 28502);
		TradeRequests.sendQuery(query, requestHandler, true);
		return true;
	}

}
