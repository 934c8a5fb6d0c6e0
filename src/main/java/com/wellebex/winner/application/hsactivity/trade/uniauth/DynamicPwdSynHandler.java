/*
 * Receives the outcome of the token-sync request for DynamicPwdSynActivity and closes its progress
 * dialog in each case.
 */
package com.wellebex.winner.application.hsactivity.trade.uniauth;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.advert.StringUtils;

class DynamicPwdSynHandler extends AsyncHandler {

	final DynamicPwdSynActivity activity;

	DynamicPwdSynHandler(final DynamicPwdSynActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(INetworkEvent event) {
		// A refused request shows the counter's reason, then fails like one that got no reply.
		StringUtils.showMessageDialog(activity, event.getErrorInfo(), null);
		onError();
	}

	@Override
	public void onError() {
		activity.dismissProgressDialog();
		// On failure both dynamic passwords are wiped, so the user must enter two fresh codes; the
		// serial number is kept.
		activity.dynPwd1Et.setText("");
		activity.dynPwd2Et.setText("");
	}

	@Override
	public void onResponse(Message msg) {
		activity.dismissProgressDialog();
		// Success only reports; the fields are left as typed.
		StringUtils.showMessageDialog(activity, "同步成功!", null);
	}
}
