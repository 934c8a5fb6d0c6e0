/*
 * Asks the user to confirm a traffic-statistics reset. The click logs a reset_traffic event and
 * shows a dialog whose OK button runs TrafficResetConfirmListener, while Cancel has no listener.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.app.AlertDialog;
import android.preference.Preference;

import com.wellebex.stockwinner.fzzq.R;
import com.umeng.analytics.MobclickAgent;

class ResetTrafficClickListener implements
		android.preference.Preference.OnPreferenceClickListener {
	final UserSetActivity activity;

	ResetTrafficClickListener(UserSetActivity activity) {
		this.activity = activity;
	}

	public boolean onPreferenceClick(Preference preference) {
		MobclickAgent.onEvent(activity, "reset_traffic");
		(new AlertDialog.Builder(activity))
				.setTitle("流量重置").setMessage("确定重置流量统计？")
				.setPositiveButton(R.string.dialog_ok_btn_text,
						new TrafficResetConfirmListener(this))
				.setNegativeButton(R.string.dialog_cancel_btn_text, null)
				.show();
		// Returns as soon as the dialog is shown; the reset runs only if OK is pressed later.
		return true;
	}
}
