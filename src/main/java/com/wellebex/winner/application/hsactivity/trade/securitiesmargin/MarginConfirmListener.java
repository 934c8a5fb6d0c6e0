/*
 * Runs on the logout dialog's confirming button whatever button index it gets: a success toast is
 * shown first, then the activity's logout is called.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.content.DialogInterface;

import com.wellebex.winner.advert.StringUtils;

/** "确定" of the margin menu's logout: the session ends. */
class MarginConfirmListener implements DialogInterface.OnClickListener {
	final MarginTradeActivity activity;

	MarginConfirmListener(MarginTradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		StringUtils.showToast("注销成功");
		activity.logout();
	}
}
