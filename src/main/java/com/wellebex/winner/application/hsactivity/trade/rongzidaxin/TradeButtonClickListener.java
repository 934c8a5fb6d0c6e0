/*
 * Routes the two form buttons: reset clears the activity's inputs and OK calls onDataChanged,
 * while any other id is ignored.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.view.View;

import com.wellebex.stockwinner.fzzq.R;

class TradeButtonClickListener implements View.OnClickListener {
	final RZDXTradeBaseActivity activity;

	TradeButtonClickListener(RZDXTradeBaseActivity rzdxTradeBaseActivity) {
		activity = rzdxTradeBaseActivity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reset_button:
			activity.clearInputs();
			break;
		// This is the last case, so the missing break has no effect.
		case R.id.ok_button:
			activity.onDataChanged();
		}
	}
}
