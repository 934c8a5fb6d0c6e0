package com.wellebex.winner.application.hsactivity.splash;

import android.app.AlertDialog;

/**
 * Shows the prepared builder's dialog on whichever thread runs this task.
 */
class ShowDialogTask implements Runnable {
	final SplashActivity activity;
	final AlertDialog.Builder builder;
	
	ShowDialogTask(SplashActivity activity, AlertDialog.Builder builder) {
		this.activity = activity;
		this.builder = builder;
	}
	
	public void run() {
		builder.show();
	}
}
