package com.wellebex.winner.application.hsactivity.splash;

/**
 * Moves the progress bar on while start-up is loading, one step every 100 ms, short of the end;
 * onLoginReady fills it.
 */
class ProgressStepTask implements Runnable {
	final SplashActivity activity;

	ProgressStepTask(SplashActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (activity.loading && activity.progressBar.getProgress() < 95) {
			activity.progressBar.incrementProgressBy(1);
			activity.handler.postDelayed(this, 100);
		}
	}
}
