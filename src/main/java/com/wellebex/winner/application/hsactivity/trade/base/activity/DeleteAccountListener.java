package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

/** Forgets the account shown, and offers the remembered ones left. */
class DeleteAccountListener implements DialogInterface.OnClickListener {
	final LoginActivity activity;

	DeleteAccountListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.saveAccountHistory(false);
		activity.accountEdit.setText("");
		activity.loadSavedAccounts();
	}
}
