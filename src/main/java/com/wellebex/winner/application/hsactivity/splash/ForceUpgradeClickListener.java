/*
 * Runs when the forced-upgrade dialog's only button is pressed, and starts AppUpgradeService with
 * the c_update_url parameter as the mDownloadUrl extra. Unlike the optional-upgrade listener, it
 * neither marks the version as checked nor calls autoRegister, so startup does not go on.
 */
package com.wellebex.winner.application.hsactivity.splash;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.service.AppUpgradeService;

class ForceUpgradeClickListener implements DialogInterface.OnClickListener {
	final SplashMessageHandler handler;

	ForceUpgradeClickListener(SplashMessageHandler handler) {
		this.handler = handler;
	}

	public void onClick(DialogInterface dialog, int which) {
		String downloadUrl = handler.activity.app.getParamConfig().getConfig("c_update_url");
		Intent i = new Intent(handler.activity, AppUpgradeService.class);
		i.putExtra("mDownloadUrl", downloadUrl);
		handler.activity.startService(i);
		dialog.dismiss();
	}
}
