/*
 * Stores login info under a comma-joined key, then asks the activity to save its account history
 * with the same remember flag.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import com.wellebex.winner.advert.AccountUtils;
import com.wellebex.winner.advert.ConfigStore;

class SaveLoginInfoTask implements Runnable {
	
	final LoginActivity activity;
	final ConfigStore store;
	final boolean remember;
	
	SaveLoginInfoTask(LoginActivity activity, ConfigStore storage, boolean remember) {
		this.activity = activity;
		this.store = storage;
		this.remember = remember;
	}
	
	
	@Override
	public void run() {
		int type = activity.currentTradeType.getAccountType();
		// The key joins the typed account, the account type and the selected account-type item's
		// string form, as in "12345,1,<item>", so the widgets must still show that login when
		// run() executes.
		String key = new StringBuilder(activity.accountEdit.getText().toString())
					.append(",").append(type)
					.append(",").append(activity.accountTypeSpinner.getAdapter().getItem(activity.accountTypeSpinner.getSelectedItemPosition()))
					.toString();
		AccountUtils.saveLoginInfo(store, key, remember);
		activity.saveAccountHistory(remember);
	}

}
