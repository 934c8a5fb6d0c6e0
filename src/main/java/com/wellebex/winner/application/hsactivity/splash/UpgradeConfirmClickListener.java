/*
 * Handles the upgrade button of the optional-upgrade dialog: it starts AppUpgradeService with
 * c_update_url as the mDownloadUrl extra, then marks the version as checked and calls
 * autoRegister, so startup goes on while the service downloads.
 */
package com.wellebex.winner.application.hsactivity.splash;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.service.AppUpgradeService;

class UpgradeConfirmClickListener implements DialogInterface.OnClickListener {
	final SplashMessageHandler handler;

	UpgradeConfirmClickListener(SplashMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String downloadUrl = handler.activity.app.getParamConfig().getConfig("c_update_url");
		Intent i = new Intent(handler.activity, AppUpgradeService.class);
		i.putExtra("mDownloadUrl", downloadUrl);
		handler.activity.startService(i);
		dialog.dismiss();
		handler.activity.app.onVersionChecked();
		handler.activity.autoRegister();
	}
}
