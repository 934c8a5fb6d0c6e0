package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import com.wellebex.winner.application.hsactivity.base.callback.FieldKey;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;

class StockCodeInputListener implements FieldKey {
	final RZDXTradeBaseActivity activity;

	StockCodeInputListener(RZDXTradeBaseActivity rzdxTradeBaseActivity) {
		activity = rzdxTradeBaseActivity;
	}

	/**
	 * The rules apply in order. A pending skipNextCodeChange flag swallows exactly one change. Suppressed
	 * input, or input equal to the current code, is ignored. Input longer than validTextLength is
	 * ignored.
	 */
	@Override
	public void onTextChanged(CharSequence s) {
		if (activity.skipNextCodeChange) {
			activity.skipNextCodeChange = false;
			return;
		}
		if ((activity.suppressTextChange) || ((activity.entrustOrder != null) && (activity.entrustOrder.getCode().equals(s.toString())))) {
			return;
		}
		if (s.toString().trim().length() > activity.validTextLength) {
			return;
		}
		// A full-length code resets the stock fields and hides suggestions. Shorter input gets a
		// dropdown a quarter of the screen tall, e.g. 480 px on a 1920 px screen.
		if (s.length() == activity.validTextLength) {
			activity.codeQueryPending = true;
			activity.codeEdit.setAdapter(null);
			activity.codeEdit.setDropDownHeight(0);
			activity.resetStockFields(false);
			activity.exchangeType = "";
		} else if (s.length() != 0) {
			activity.codeEdit.setDropDownHeight(SplashActivity.screenHeight / 4);
		}
		if (s.length() > 0) {
			activity.requestStockQuery(s);
		}
	}
}
