/*
 * No reset happens here. The click only logs a reset analytics event and shows the dialog
 * registered under the activity's resetDialogId.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.preference.Preference;

import com.umeng.analytics.MobclickAgent;

class ResetClickListener implements
		android.preference.Preference.OnPreferenceClickListener {
	final UserSetActivity activity;

	ResetClickListener(UserSetActivity activity) {
		this.activity = activity;
	}

	public boolean onPreferenceClick(Preference preference) {
		MobclickAgent.onEvent(activity, "reset");
		activity.showDialog(activity.resetDialogId);
		return true;
	}
}
