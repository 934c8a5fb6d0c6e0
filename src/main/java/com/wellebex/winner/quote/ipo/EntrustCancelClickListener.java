package com.wellebex.winner.quote.ipo;

import android.content.DialogInterface;

/**
 * Cancel button callback. onClick takes no action.
 */
class EntrustCancelClickListener implements DialogInterface.OnClickListener {

	final EntrustConfirmDialog confirmDialog;
	
	EntrustCancelClickListener(EntrustConfirmDialog entrustconfirmdialog) {
		super();
		confirmDialog = entrustconfirmdialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
	}

}
