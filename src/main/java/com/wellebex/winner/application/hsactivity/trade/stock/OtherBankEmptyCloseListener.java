package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

/** No bank to transfer with: closing the notice leaves the transfer screen. */
class OtherBankEmptyCloseListener implements DialogInterface.OnClickListener {
	final TransferResultTask task;

	OtherBankEmptyCloseListener(TransferResultTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		task.owner.activity.finish();
	}
}
