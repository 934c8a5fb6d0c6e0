/*
 * Handles a click on the feedback preference by reading the web_evaluation_url parameter. When it
 * is set, page "1-90" opens with that URL and a title in the intent; when it is null, a toast says
 * the address is not configured.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.content.Intent;
import android.preference.Preference;

import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.navigation.PageNavigator;
import com.wellebex.winner.application.base.WinnerApplication;

class FeedbackClickListener implements Preference.OnPreferenceClickListener {
	final UserSetActivity activity;

	FeedbackClickListener(UserSetActivity activity) {
		this.activity = activity;
	}

	public boolean onPreferenceClick(Preference preference) {
		Intent intent = new Intent();
		String s = WinnerApplication
				.getInstance().getParamConfig().getConfig("web_evaluation_url");
		if (s != null) {
			intent.putExtra("key_url", s);
			intent.putExtra("activity_title_key", "评价反馈");
			PageNavigator.navigate(activity, "1-90", intent);
		} else {
			StringUtils.showToast("评价反馈地址未配置！");
		}
		// Returning true marks the click as handled on both paths.
		return true;
	}
}
