/*
 * Network and message handler for InfoServiceMainActivity. Responses and errors dismiss the
 * progress dialog and are passed on to the activity. Events reaching onEvent also call
 * handleRequestError. A message with what 99999 that carries InfoServiceData loads that data
 * unless it equals the data already current.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.application.hsactivity.info.adapter.InfoServiceData;

class InfoServiceMainNetListener extends AsyncHandler {
	final InfoServiceMainActivity activity;

	InfoServiceMainNetListener(InfoServiceMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError() {
		this.activity.dismissProgressDialog();
		this.activity.handleRequestFailure(this.activity.requestedInfo());
	}

	@Override
	public void onResponse(Message message) {
		this.activity.dismissProgressDialog();
		INetworkEvent event = (INetworkEvent) message.obj;
		this.activity.onNetworkEvent(event);
	}

	@Override
	public void onEvent(INetworkEvent event) {
		// For these two function ids the list is also emptied on the UI thread, and
		// handleRequestError runs for every event.
		if (event.getFunctionId() == 20526 || event.getFunctionId() == 20527) {
			this.activity.runOnUiThread(new MainAdapterClearTask(this));
		}
		this.activity.handleRequestError(this.activity.requestedInfo());
		super.onEvent(event);
	}

	@Override
	public void handleMessage(Message message) {
		if (message != null && message.what == 99999) {
			// A 99999 message whose obj is not InfoServiceData is dropped rather than passed to
			// super.
			if (message.obj != null && message.obj instanceof InfoServiceData) {
				InfoServiceData data = (InfoServiceData) message.obj;
				if (this.activity.currentServiceData == null || !this.activity.currentServiceData.equals(data)) {
					this.activity.loadServiceData(data);
					this.activity.currentServiceData = data;
				}
			}
		} else {
			super.handleMessage(message);
		}

	}
}
