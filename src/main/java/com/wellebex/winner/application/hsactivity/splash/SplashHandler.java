package com.wellebex.winner.application.hsactivity.splash;

/**
 * Shows a start-up step in the status text.
 */
class SplashHandler implements Runnable {
	final SplashActivity activity;
	final String status;

	SplashHandler(SplashActivity activity, String status) {
		this.activity = activity;
		this.status = status;
	}

	public void run() {
		activity.statusMessage = status;
		activity.loadingText.setText(status);
	}
}
