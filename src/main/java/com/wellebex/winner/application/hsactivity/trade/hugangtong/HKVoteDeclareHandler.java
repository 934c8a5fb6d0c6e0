/*
 * Handles the vote declaration's reply. The progress closes, a refused reply shows its error in a
 * dialog, and an accepted one clears the form before announcing the submission.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;

/** The declaration's reply: taken (the form is cleared) or refused, said in a dialog. */
class HKVoteDeclareHandler extends AsyncHandler {
	final HKVoteDeclarationActivity activity;

	HKVoteDeclareHandler(HKVoteDeclarationActivity activity) {
		super(true);
		this.activity = activity;
	}

	@Override
	public void onResponse(Message msg) {
		activity.dismissProgressDialog();
		INetworkEvent event = (INetworkEvent) msg.obj;
		if (event.getReturnCode() != 0) {
			activity.showDialog("提示", event.getErrorInfo(), null, false);
		} else {
			// The inputs are cleared before the notice, so the form is already empty when the
			// dialog appears.
			activity.clearInputs();
			activity.showDialog("提示", "投票申报已提交！", null, false);
		}
	}

	@Override
	public void onError() {
		activity.dismissProgressDialog();
	}
}
