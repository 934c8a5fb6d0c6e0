package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import com.wellebex.winner.application.hsactivity.base.callback.MinusInputCallback;

class MinusInputListener implements MinusInputCallback {
	final RZDXTradeBaseActivity activity;

	MinusInputListener(RZDXTradeBaseActivity rzdxTradeBaseActivity) {
		activity = rzdxTradeBaseActivity;
	}

	/**
	 * A lone "-" sets skipNextCodeChange, so StockCodeInputListener skips the next change and then clears the
	 * flag.
	 */
	@Override
	public void onTextInput(CharSequence s) {
		if (s.toString().equals("-"))
			activity.skipNextCodeChange = true;
	}
}
