/*
 * On a click, records an option_select analytics event through MobclickAgent, opens page "1-1" and
 * returns true to mark the click handled.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.preference.Preference;

import com.wellebex.winner.application.navigation.PageNavigator;
import com.umeng.analytics.MobclickAgent;

class OptionSelectClickListener implements
		android.preference.Preference.OnPreferenceClickListener {
	final UserSetActivity activity;

	OptionSelectClickListener(UserSetActivity activity) {
		this.activity = activity;
	}

	public boolean onPreferenceClick(Preference preference) {
		MobclickAgent.onEvent(activity, "option_select");
		PageNavigator.navigate(activity, "1-1");
		return true;
	}
}
