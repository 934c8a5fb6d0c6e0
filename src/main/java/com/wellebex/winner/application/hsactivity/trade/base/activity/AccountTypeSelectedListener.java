/*
 * Reloads the login screen's remembered accounts each time the account-type spinner changes,
 * through LoginActivity.loadSavedAccounts.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.view.View;
import android.widget.AdapterView;

/** Offers the remembered accounts of the chosen account type. */
class AccountTypeSelectedListener implements AdapterView.OnItemSelectedListener {
	final LoginActivity activity;

	AccountTypeSelectedListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.loadSavedAccounts();
	}

	/**
	 * An emptied selection leaves the accounts as they are.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
