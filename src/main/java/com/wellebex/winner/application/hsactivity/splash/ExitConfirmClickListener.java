/*
 * Reacts to the two-button prompt on the splash screen: the negative button finishes the activity
 * and exits the application, and the positive button starts loading again.
 */
package com.wellebex.winner.application.hsactivity.splash;

import android.content.DialogInterface;

class ExitConfirmClickListener implements DialogInterface.OnClickListener {
	final SplashActivity activity;

	ExitConfirmClickListener(SplashActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// BUTTON2 and BUTTON1 are the negative and positive buttons. Any other button only
		// dismisses.
		if (which == DialogInterface.BUTTON2) {
			activity.finish();
			activity.app.exitApplication();
		} else if (which == DialogInterface.BUTTON1) {
			activity.startLoading();
		}
		// This is reset on every click, so the prompt can be shown again later.
		activity.connectDialogShown = false;
	}
}
