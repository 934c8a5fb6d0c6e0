/*
 * Runs when the success dialog is confirmed. It copies the new message, held on the activity since
 * the click, into the current-message label and empties the edit field.
 */
package com.wellebex.winner.application.hsactivity.trade.uniauth;

import android.content.DialogInterface;

class ReservedInfoDialogListener implements DialogInterface.OnClickListener {

	final ReservedInfoHandler handler;

	ReservedInfoDialogListener(final ReservedInfoHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.activity.currentMessageView.setText(handler.activity.newReservedInfo);
		handler.activity.modifyMessageEdit.setText("");
	}
}
