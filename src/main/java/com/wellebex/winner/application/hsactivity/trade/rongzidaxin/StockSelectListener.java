package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import com.wellebex.winner.application.hsactivity.trade.items.StockSelectCallback;

class StockSelectListener implements StockSelectCallback {
	final RZDXTradeBaseActivity activity;

	StockSelectListener(RZDXTradeBaseActivity rzdxTradeBaseActivity) {
		activity = rzdxTradeBaseActivity;
	}

	@Override
	public void onQueryItemSelected(String code, String account, String enableAmount, String seat) {
		// The code field is filled before onPositionSelected runs. The seat argument is not passed on.
		activity.codeEdit.setText(code);
		activity.onPositionSelected(code, account, enableAmount);
	}
}
