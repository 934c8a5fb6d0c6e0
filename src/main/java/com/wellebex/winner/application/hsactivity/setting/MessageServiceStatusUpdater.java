/*
 * Runs on the UI thread to show a bind or unbind failure toast, chosen by the event's function id,
 * and to set the disable_message_service checkbox to match. A failed bind leaves the checkbox
 * checked and a failed unbind leaves it unchecked.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.preference.CheckBoxPreference;
import android.widget.Toast;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.message.MessageCenter;

/**
 * 绑定解绑消息中心结果
 */
class MessageServiceStatusUpdater implements Runnable {
	final MessageServiceEventHandler owner;
	final INetworkEvent event;
	final CheckBoxPreference preference;

	MessageServiceStatusUpdater(MessageServiceEventHandler owner,
			INetworkEvent event, CheckBoxPreference preference) {
		this.owner = owner;
		this.event = event;
		this.preference = preference;
	}

	public void run() {
		// Events with any other function id change neither the toast nor the checkbox.
		if (event.getFunctionId() == MessageCenter.BIND_FUNCTION_ID) {
			Toast.makeText(owner.activity, R.string.msg_bind_failed, Toast.LENGTH_SHORT)
					.show();
			preference.setChecked(true);
		} else if (event.getFunctionId() == MessageCenter.UNBIND_FUNCTION_ID) {
			Toast.makeText(owner.activity, R.string.msg_unbind_failed, Toast.LENGTH_SHORT)
					.show();
			preference.setChecked(false);
		}
	}
}
