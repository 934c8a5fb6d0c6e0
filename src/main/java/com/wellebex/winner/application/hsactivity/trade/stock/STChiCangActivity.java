package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;

import com.wellebex.stockwinner.fzzq.R;

import com.wellebex.winner.advert.AccountUtils;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.TradeRequests;

/** 持仓: the account's assets and the stocks it holds ("1-21-4-6", 403). */
public class STChiCangActivity extends TradeAbstractListActivity {
	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		functionId = 403;
		navigationId = "1-21-4-6";
		emptyMessage = "您没有持仓！";
		setContentView(R.layout.trade_stock_chicang_activity);
		// Shown as a tab of the stock screens (needzichan "0") it lists the holdings alone.
		if ("0".equals(getIntent().getStringExtra("needzichan"))) {
			findViewById(R.id.trade_zichan_view).setVisibility(android.view.View.GONE);
		}
		super.onCreateContent(savedInstanceState);
	}

	@Override
	protected boolean requestData() {
		showProgressDialog();
		TradeRequests.queryHoldings(requestHandler, null, AccountUtils.isMarginAccount());
		return true;
	}
}
