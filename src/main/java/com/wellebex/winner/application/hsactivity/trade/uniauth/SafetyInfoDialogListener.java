/*
 * Handles a button of the safety notes dialog: a click dismisses the dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.uniauth;

import android.content.DialogInterface;

/** "确定" of the safety notes: they close. */
class SafetyInfoDialogListener implements DialogInterface.OnClickListener {
	final ReservedInfoClickListener listener;

	SafetyInfoDialogListener(ReservedInfoClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The which argument is not checked, so any button closes the dialog the same way.
		dialog.dismiss();
	}
}
