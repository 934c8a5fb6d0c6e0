/*
 * Handles the registration prompt: only the positive button finishes registration in the
 * application and continues startup through onLoginReady, while any other button just dismisses.
 */
package com.wellebex.winner.application.hsactivity.splash;

import android.content.DialogInterface;

class RegisteredConfirmClickListener implements DialogInterface.OnClickListener {
	final SplashActivity activity;
	
	RegisteredConfirmClickListener(SplashActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (which == DialogInterface.BUTTON1) {
			activity.app.finishRegistration();
			activity.onLoginReady();
		}
	}
}
