package com.wellebex.winner.application.hsactivity.splash;

/**
 * Start-up did not finish within splash_out_time: offers to connect again or exit.
 */
class LoadTimeoutTask implements Runnable {
	final SplashActivity activity;

	LoadTimeoutTask(SplashActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (activity.loading) {
			activity.postStatus("连接服务器超时");
			activity.showConnectFailedDialog();
		}
	}
}
