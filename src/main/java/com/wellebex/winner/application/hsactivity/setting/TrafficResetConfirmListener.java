/*
 * Performs the traffic reset after confirmation. It clears the live flux, sets flow_history to 0,
 * records the current time as flow_reset_time, and then shows a success toast.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.content.DialogInterface;
import android.widget.Toast;

import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.MacsNetManager;

class TrafficResetConfirmListener implements DialogInterface.OnClickListener {
	final ResetTrafficClickListener listener;

	TrafficResetConfirmListener(ResetTrafficClickListener listener) {
		this.listener = listener;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Clearing both the live count and the stored history makes the query dialog's total
		// restart from zero.
		MacsNetManager.resetFlux();
		WinnerApplication.getInstance().getRuntimeConfig().setConfig("flow_history", "0");
		WinnerApplication.getInstance()
				.getRuntimeConfig().setConfig("flow_reset_time",
						StringUtils.getCurrentTime());
		Toast.makeText(listener.activity.getApplicationContext(),
				"流量重置成功", Toast.LENGTH_SHORT).show();
	}
}
