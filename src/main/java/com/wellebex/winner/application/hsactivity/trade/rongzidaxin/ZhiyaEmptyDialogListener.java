/*
 * A dialog button handler for the pledge activity that takes no action on click; it only keeps a
 * reference to that activity.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.content.DialogInterface;

class ZhiyaEmptyDialogListener implements DialogInterface.OnClickListener {
	final RZDXStockZhiyaActivity activity;

	ZhiyaEmptyDialogListener(RZDXStockZhiyaActivity rzdxStockZhiyaActivity) {
		activity = rzdxStockZhiyaActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
