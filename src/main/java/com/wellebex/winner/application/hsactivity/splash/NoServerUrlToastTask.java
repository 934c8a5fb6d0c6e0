/*
 * Posted when a balance-address reply could not be applied to the server list, and shows the same
 * long toast on the activity.
 */
package com.wellebex.winner.application.hsactivity.splash;

import android.widget.Toast;

class NoServerUrlToastTask implements Runnable {
	final SplashMessageHandler handler;

	NoServerUrlToastTask(SplashMessageHandler handler) {
		this.handler = handler;
	}

	public void run() {
		Toast.makeText(handler.activity, "无法获取行情服务器地址！",
				Toast.LENGTH_LONG).show();
	}
}
