/*
 * Receives the reply to the reserved-message change and closes the progress dialog on every path.
 */
package com.wellebex.winner.application.hsactivity.trade.uniauth;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.advert.StringUtils;

class ReservedInfoHandler extends AsyncHandler {
	final ReservedInfoEditActivity activity;

	ReservedInfoHandler(final ReservedInfoEditActivity activity) {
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
		// On failure nothing is stored, and the typed text stays in the edit field.
		activity.dismissProgressDialog();
	}

	@Override
	public void onResponse(Message msg) {
		activity.dismissProgressDialog();
		// The new text enters the session's LoginInfo only on success. The label changes only when
		// the user confirms the dialog.
		activity.loginInfo.setReserveMessage(activity.newReservedInfo);
		StringUtils.showMessageDialog(activity, "预留信息修改成功!", new ReservedInfoDialogListener(this));
	}
}
