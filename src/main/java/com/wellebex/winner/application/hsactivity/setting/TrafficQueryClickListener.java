/*
 * Shows a dialog with this session's traffic, the historical total and the last reset time. The
 * total adds the stored flow_history to the live flux.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.preference.Preference;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.MacsNetManager;

class TrafficQueryClickListener implements
		android.preference.Preference.OnPreferenceClickListener {
	final UserSetActivity activity;

	TrafficQueryClickListener(UserSetActivity activity) {
		this.activity = activity;
	}

	public boolean onPreferenceClick(Preference preference) {
		String currentFlux = (MacsNetManager.getTotalFlux() / 1024)
				+ "KB";
		// Adding before dividing keeps the sum whole: a history of 1536 bytes plus 512 live bytes
		// gives 2048/1024 = 2KB.
		String total = (WinnerApplication.getInstance()
				.getRuntimeConfig().getIntValue("flow_history")
				+ MacsNetManager.getTotalFlux()) / 1024 + "KB";
		String resetTime = WinnerApplication.getInstance().getRuntimeConfig()
				.getConfig("flow_reset_time").trim();
		(new MyDialog(activity)).withLabels("本次访问流量", "历史访问总流量",
				"上次重置时间").withValues(currentFlux, total, resetTime)
				.withTitle("流量查询").show(activity);
		return true;
	}
}
