package com.wellebex.winner.application.hsactivity.splash;

/**
 * Shows a start-up step in the status text.
 */
class StatusTextTask implements Runnable {
	final SplashActivity activity;
	final String status;

	StatusTextTask(SplashActivity activity, String status) {
		this.activity = activity;
		this.status = status;
	}

	public void run() {
		activity.statusMessage = status;
		activity.loadingText.setText(status);
	}
}
