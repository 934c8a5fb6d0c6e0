/*
 * Receives results of binding and unbinding the message center. handleMessage calls
 * MessageCenter.onBound for a bind reply. onEvent, after the base handling, looks up the
 * disable_message_service checkbox and posts a MessageServiceStatusUpdater to the UI thread.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.os.Message;
import android.preference.CheckBoxPreference;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.application.hsactivity.message.MessageCenter;

/**
 * 绑定、解绑消息中心事件处理器
 */
class MessageServiceEventHandler extends AsyncHandler {
	final UserSetActivity activity;

	MessageServiceEventHandler(UserSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void handleMessage(Message message) {
		// Only bind replies are acted on here; other function ids do nothing.
		if (((INetworkEvent) message.obj).getFunctionId() == MessageCenter.BIND_FUNCTION_ID) {
			MessageCenter.onBound();
		}
	}

	@Override
	public void onEvent(INetworkEvent event) {
		super.onEvent(event);
		CheckBoxPreference checkboxpreference = (CheckBoxPreference) activity
				.findPreference("disable_message_service");
		activity.runOnUiThread(new MessageServiceStatusUpdater(this, event,
				checkboxpreference));
	}

}
