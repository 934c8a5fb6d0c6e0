/*
 * Handles the continue button of the optional-upgrade dialog: no download is started, but the
 * version is marked as checked and startup goes on through autoRegister, as the confirm listener
 * does.
 */
package com.wellebex.winner.application.hsactivity.splash;

import android.content.DialogInterface;

class UpgradeCancelClickListener implements DialogInterface.OnClickListener {
	final SplashMessageHandler handler;
	
	UpgradeCancelClickListener(SplashMessageHandler handler) {
		this.handler = handler;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		handler.activity.app.onVersionChecked();
		handler.activity.autoRegister();
	}
}
