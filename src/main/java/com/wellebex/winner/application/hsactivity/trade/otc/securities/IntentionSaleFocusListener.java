package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import android.view.View;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/** A contact field takes the system's keyboard: the page's digit keyboard is hidden when it gets the focus. */
class IntentionSaleFocusListener implements View.OnFocusChangeListener {
	final SecuritiesIntentionSale business;

	IntentionSaleFocusListener(SecuritiesIntentionSale business) {
		this.business = business;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			((AbstractActivity) business.getContext()).hideKeyBoard();
		}
	}
}
