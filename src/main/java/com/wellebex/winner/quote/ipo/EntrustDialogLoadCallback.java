package com.wellebex.winner.quote.ipo;

import com.wellebex.winner.util.TriggerListener;

class EntrustDialogLoadCallback implements TriggerListener {

	final EntrustConfirmDialog confirmDialog;
	
	EntrustDialogLoadCallback(EntrustConfirmDialog confirmDialog) {
		super();
		this.confirmDialog = confirmDialog;
	}

	@Override
	public void onTrigger() {
		// The flag is set before loading, so repeated or nested onTrigger calls start the account
		// load only once per dialog.
		if (!confirmDialog.pending) {
			confirmDialog.pending = true;
			confirmDialog.loadAccountsIfNeeded();
		}
	}

}
