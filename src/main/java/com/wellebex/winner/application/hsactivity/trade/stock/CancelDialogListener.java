/*
 * Negative button of the cancel question: only the dialog closes, while selectedIndex and the
 * order list stay untouched.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

/** Keeps the order: closes the question. */
class CancelDialogListener implements DialogInterface.OnClickListener {
	final STWithdrawActivity activity;

	CancelDialogListener(STWithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
