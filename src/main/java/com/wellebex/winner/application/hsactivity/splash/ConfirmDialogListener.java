package com.wellebex.winner.application.hsactivity.splash;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * The no-network dialog: BUTTON1 opens the system network settings, BUTTON2 leaves the app.
 */
class ConfirmDialogListener implements DialogInterface.OnClickListener {
	final SplashActivity activity;

	ConfirmDialogListener(SplashActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (which == DialogInterface.BUTTON1) {
			activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
		}
		activity.finish();
		activity.app.exitApplication();
	}
}
