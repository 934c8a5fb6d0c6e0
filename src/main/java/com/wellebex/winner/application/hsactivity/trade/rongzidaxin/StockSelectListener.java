package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import com.wellebex.winner.application.hsactivity.trade.items.StockSelectCallback;

class StockSelectListener implements StockSelectCallback {
	final RZDXTradeBaseActivity activity;

	StockSelectListener(RZDXTradeBaseActivity rzdxTradeBaseActivity) {
		activity = rzdxTradeBaseActivity;
	}

	@Override
	public void onQueryItemSelected(String code, String codeType, String exchangeType, String bond) {
		// The code field is filled before onTradeResult runs. The bond argument is not passed on.
		activity.codeEdit.setText(code);
		activity.onTradeResult(code, codeType, exchangeType);
	}
}
