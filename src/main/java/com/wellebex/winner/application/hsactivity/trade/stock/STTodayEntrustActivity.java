/*
 * Lists the day's orders. It uses function 401, or 13006 under function set 13000, and sends the
 * query again each time the screen resumes while a trade session is logged in.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.model.LoginInfo;
import com.wellebex.winner.network.TradeRequests;

public class STTodayEntrustActivity extends TradeAbstractListActivity {
	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		functionId = 401;
		if (WinnerApplication.getInstance().getTradeConfig().useFunctionSet13000()) {
			functionId = 13006;
		}
		setContentView(R.layout.trade_stocklist_activity);
		super.onCreateContent(savedInstanceState);
		navigationId = "1-21-4-9";
	}

	@Override
	protected boolean requestData() {
		showProgressDialog();
		TradeRequests.queryTodayEntrusts(requestHandler);
		return true;
	}

	@Override
	protected void onResume() {
		
		super.onResume();
		// The login check keeps a logged-out resume from starting a query and its progress dialog.
		if (WinnerApplication.getInstance().getTradeManager().isLoggedIn()) {			
			requestData();
		}
	}
}
