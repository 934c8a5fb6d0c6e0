/*
 * Posted to the splash handler when a balance-address reply has an empty body, and shows a long
 * toast on the activity.
 */
package com.wellebex.winner.application.hsactivity.splash;

import android.widget.Toast;

class NoServerUrlToastOnFailureTask implements Runnable {
	final SplashMessageHandler handler;

	NoServerUrlToastOnFailureTask(SplashMessageHandler handler) {
		this.handler = handler;
	}

	public void run() {
		Toast.makeText(handler.activity, "无法获取行情服务器地址！",
				Toast.LENGTH_LONG).show();
	}
}
