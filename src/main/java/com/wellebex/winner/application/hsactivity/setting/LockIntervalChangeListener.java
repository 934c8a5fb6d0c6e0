/*
 * Validates a lock interval entered in minutes, converts it to seconds and stores it as
 * trade_timeinterval in the runtime config, with a toast saying it applies after restart.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.preference.Preference;
import android.widget.Toast;

import com.wellebex.winner.application.base.WinnerApplication;
import com.umeng.analytics.MobclickAgent;

class LockIntervalChangeListener implements
		android.preference.Preference.OnPreferenceChangeListener {
	final UserSetActivity activity;

	LockIntervalChangeListener(UserSetActivity activity) {
		this.activity = activity;
	}

	public boolean onPreferenceChange(Preference preference, Object obj) {
		MobclickAgent.onEvent(activity, "lock_set");
		boolean flag = false;
		try {
			// For example, "5" becomes 300 seconds and is stored as "300". 0x15180 is 86400
			// seconds, so 1 to 1440 minutes are accepted.
			int intervalSeconds = Integer.valueOf(obj.toString()).intValue() * 60;
			if (intervalSeconds < 60 || intervalSeconds > 0x15180) {
				// Out-of-range values reuse the parse-failure path, so both show the range toast
				// and return false, which rejects the change.
				throw new NumberFormatException();
			}
			WinnerApplication.getInstance().getRuntimeConfig().setConfig(
					"trade_timeinterval", (new StringBuilder()).append(intervalSeconds)
							.append("").toString());
			Toast.makeText(activity.getApplicationContext(), "修改成功,重启程序后生效",
					Toast.LENGTH_SHORT).show();
			return true;
		} catch (NumberFormatException e) {
			Toast.makeText(activity.getApplicationContext(), "输入限定为1-1440分钟",
					Toast.LENGTH_LONG).show();
		}
		return flag;
	}
}
