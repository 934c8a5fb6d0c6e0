package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import com.wellebex.winner.application.hsactivity.trade.items.EntrustStateCallback;

/** The stock return's repayment type: a chosen contract's list is loaded; automatic returns need none. */
class ReturnSecuritiesListener implements EntrustStateCallback {
	final MarginXQHQActivity activity;

	ReturnSecuritiesListener(MarginXQHQActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEntrustEnabled() {
		activity.entrustView.loadContracts();
	}

	@Override
	public void onEntrustDisabled() {
		activity.entrustView.setNeedAmountVisible(false);
	}
}
