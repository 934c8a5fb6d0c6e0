package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;

import com.wellebex.winner.advert.AccountUtils;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.TradeRequests;

/** 持仓: the stocks the account holds ("1-21-4-6", 403). */
public class STChiCangActivity extends TradeAbstractListActivity {
	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		functionId = 403;
		navigationId = "1-21-4-6";
		emptyMessage = "您没有持仓！";
		super.onCreateContent(savedInstanceState);
	}

	@Override
	protected boolean requestData() {
		showProgressDialog();
		TradeRequests.queryHoldings(requestHandler, null, AccountUtils.isMarginAccount());
		return true;
	}
}
