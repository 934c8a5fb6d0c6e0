package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import com.wellebex.winner.application.hsactivity.trade.items.EntrustStateCallback;

/** The buy to return's repayment type: a chosen contract's list is loaded; automatic returns need none. */
class RepaymentTypeListener implements EntrustStateCallback {
	final MarginMQHQActivity activity;

	RepaymentTypeListener(MarginMQHQActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEntrustEnabled() {
		activity.marginEntrustView.loadContracts();
	}

	@Override
	public void onEntrustDisabled() {
		activity.marginEntrustView.setNeedAmountVisible(false);
	}
}
