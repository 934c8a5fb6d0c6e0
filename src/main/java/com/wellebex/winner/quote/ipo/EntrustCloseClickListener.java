/*
 * Dialog button listener that keeps its EntrustConfirmDialog; onClick has an empty body, so a
 * press runs nothing here.
 */
package com.wellebex.winner.quote.ipo;

import android.content.DialogInterface;

class EntrustCloseClickListener implements DialogInterface.OnClickListener {

	final EntrustConfirmDialog confirmDialog;
	
	EntrustCloseClickListener(EntrustConfirmDialog confirmDialog) {
		super();
		this.confirmDialog = confirmDialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
	}

}
