package com.wellebex.winner.application.hsactivity.trade.stock;

import com.wellebex.winner.application.hsactivity.trade.base.helper.Helper_TradeMoreEntrust;

/** The market sell's orders went: their numbers are shown, or the refusal. */
class EntrustCallback implements Helper_TradeMoreEntrust.Callback {
	final StockMarketSellActivity activity;

	EntrustCallback(StockMarketSellActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEntrustResult(String entrustNos, String errorInfo) {
		activity.dismissProgressDialog();
		if (errorInfo != null) {
			activity.showError(errorInfo);
		} else {
			activity.onEntrustDone(entrustNos);
		}
	}
}
