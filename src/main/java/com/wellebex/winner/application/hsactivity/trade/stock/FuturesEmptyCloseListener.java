package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

/** No bank to transfer with: closing the notice leaves the transfer screen. */
class FuturesEmptyCloseListener implements DialogInterface.OnClickListener {
	final TransferResultTask task;

	FuturesEmptyCloseListener(TransferResultTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		task.owner.activity.finish();
	}
}
