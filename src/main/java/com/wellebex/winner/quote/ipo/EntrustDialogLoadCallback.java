package com.wellebex.winner.quote.ipo;

import com.wellebex.winner.advert.LoadCallback;

class EntrustDialogLoadCallback implements LoadCallback {

	final EntrustConfirmDialog confirmDialog;
	
	EntrustDialogLoadCallback(EntrustConfirmDialog entrustconfirmdialog) {
		super();
		confirmDialog = entrustconfirmdialog;
	}

	@Override
	public void onLoad() {
		// The flag is set before loading, so repeated or nested onLoad calls start the account
		// load only once per dialog.
		if (!confirmDialog.pending) {
			confirmDialog.pending = true;
			confirmDialog.loadAccountsIfNeeded();
		}
	}

}
