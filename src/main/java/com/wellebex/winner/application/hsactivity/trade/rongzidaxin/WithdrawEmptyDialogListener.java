/*
 * A dialog button handler for the withdraw activity that takes no action on click; it only keeps a
 * reference to that activity.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.content.DialogInterface;

class WithdrawEmptyDialogListener implements DialogInterface.OnClickListener {
	final RZDXWithdrawActivity activity;

	WithdrawEmptyDialogListener(RZDXWithdrawActivity rzdxWithdrawActivity) {
		activity = rzdxWithdrawActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
