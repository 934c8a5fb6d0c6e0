package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

/** A refused request: closing the notice leaves the screen when its banks could not be loaded, else keeps it. */
class TransferErrorCloseListener implements DialogInterface.OnClickListener {
	final TransferResultTask task;

	TransferErrorCloseListener(TransferResultTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (task.owner.activity.bankInfos == null) {
			task.owner.activity.finish();
		}
	}
}
