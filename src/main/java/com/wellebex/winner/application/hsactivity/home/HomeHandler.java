package com.wellebex.winner.application.hsactivity.home;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.home.components.HomeComponent;

/** Hands the home's replies and pushes to its modules; the first one ends the loading bar. */
class HomeHandler extends Handler {
	final HomeConfigActivity activity;

	HomeHandler(HomeConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj instanceof INetworkEvent) {
			activity.dismissProgress();
			for (HomeComponent component : activity.components) {
				if (component != null) {
					component.onEvent((INetworkEvent) msg.obj);
				}
			}
		}
	}
}
