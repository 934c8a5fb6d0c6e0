package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeView;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.network.TradeRequests;

public class RateQueryUtfActivity extends
		TradeListActivity<SixTradeView> {
	@Override
	public void onCreateActivity(Bundle bundle) {

		// functionId is set before super.onCreateActivity, but pageId is set only after it
		// returns.
		functionId = 28502;

		this.setContentView(R.layout.trade_stocklist_activity);
		// The list view is configured before super.onCreateActivity runs.
		getTradeListView().setOnCreateContextMenuListener(this);
		getTradeListView().setTextFilterEnabled(false);
		getTradeListView().requestFocus();
		getTradeListView().requestFocusFromTouch();
		super.onCreateActivity(bundle);

		pageId = "1-21-9-5-15";
	}


	@Override
	protected boolean doQuery(){
		showProgressDialog();
		TradeQuery query = new TradeQuery(112, 28502);
		TradeRequests.sendQuery(query, resultHandler, true);
		return true;
	}

}
