package com.wellebex.winner.application.hsactivity.trade.uniauth;

import android.os.Message;

import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.advert.StringUtils;

/**
 * Reply handler for the reserved info change.
 */
class ReservedInfoHandler extends AsyncHandler {
	final ReservedInfoEditActivity activity;

	ReservedInfoHandler(final ReservedInfoEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure() {
		activity.dismissProgressDialog();
	}

	@Override
	public void onSuccess(Message msg) {
		activity.dismissProgressDialog();
		// The LoginInfo is updated only on success. The on-screen label waits until the dialog
		// button is pressed.
		activity.userInfo.setReservedInfo(activity.newReservedInfo);
		StringUtils.showMessage(activity, "预留信息修改成功!", new ReservedInfoDialogListener(this));
	}
}
