package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

/** Closes the notice; the login form stays for a new login. */
class OutTimeDialogListener implements DialogInterface.OnClickListener {
	final LoginActivity activity;

	OutTimeDialogListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
