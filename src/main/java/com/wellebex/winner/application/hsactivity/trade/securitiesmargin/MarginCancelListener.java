package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.content.DialogInterface;

/** "取消" of the margin menu's logout: the session stays. */
class MarginCancelListener implements DialogInterface.OnClickListener {
	final MarginTradeActivity activity;

	MarginCancelListener(MarginTradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
