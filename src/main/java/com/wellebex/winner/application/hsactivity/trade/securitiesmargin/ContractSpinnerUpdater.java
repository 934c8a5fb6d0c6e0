package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

/** The contracts' list goes into the contract spinner. */
class ContractSpinnerUpdater implements Runnable {
	final XianJinHaiKuanActivity activity;

	ContractSpinnerUpdater(XianJinHaiKuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.contractSpinner.setAdapter(activity.contractAdapter);
	}
}
