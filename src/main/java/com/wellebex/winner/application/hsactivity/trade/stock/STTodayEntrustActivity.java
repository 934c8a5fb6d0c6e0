package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;
import android.os.Handler;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.model.LoginInfo;
import com.wellebex.winner.network.TradeRequests;

public class STTodayEntrustActivity extends TradeAbstractListActivity {
	@Override
	public void onActivityCreate(Bundle savedInstanceState) {
		// Function 401 is the default. It becomes 13006 under function set 13000.
		requestFunctionId = 401;
		if (WinnerApplication.getInstance().getTradeConfig().useFunctionSet13000()) {
			requestFunctionId = 13006;
		}
		setContentView(R.layout.trade_stocklist_activity);
		super.onActivityCreate(savedInstanceState);
		activityCode = "1-21-4-9";
	}

	@Override
	protected boolean requestData() {
		showProgressDialog();
		TradeRequests.queryTodayEntrusts((Handler) responseHandler);
		return true;
	}

	@Override
	protected void onResume() {
		
		super.onResume();
		// The list is fetched again on every resume while logged in. Each fetch shows the progress
		// dialog.
		if (LoginInfo.isLoggedIn()) {			
			requestData();
		}
	}
}
