package com.wellebex.winner.application.hsactivity.trade.uniauth;

import android.os.Message;

import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.advert.StringUtils;

/**
 * Reply handler for the sync request. Both paths close the progress dialog opened by the click
 * listener.
 */
class DynamicPwdSynHandler extends AsyncHandler {

	final DynamicPwdSynActivity activity;

	DynamicPwdSynHandler(final DynamicPwdSynActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure() {
		activity.dismissProgressDialog();
		// On failure both dynamic passwords are cleared, while the serial number is kept.
		activity.dynPwd1Et.setText("");
		activity.dynPwd2Et.setText("");
	}

	@Override
	public void onSuccess(Message msg) {
		activity.dismissProgressDialog();
		StringUtils.showMessage(activity, "同步成功!");
	}
}
