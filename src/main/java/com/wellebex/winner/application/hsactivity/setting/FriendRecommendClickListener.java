/*
 * Sends a friend recommendation when the button is clicked. If the trimmed number is 11 characters
 * long, it goes in a CustomerRecommendPacket together with the user's own telephone from the
 * runtime config. The number is also kept in the activity so the reply handler can quote it. Any
 * other input shows a toast and sends nothing.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.view.View;
import android.widget.EditText;

import com.wellebex.armo.sdk.common.busi.customer.CustomerRecommendPacket;
import com.wellebex.winner.advert.CountdownHelper;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.MacsNetManager;

class FriendRecommendClickListener implements android.view.View.OnClickListener {
	final FriendRecommendActivity activity;
	final EditText phoneInput;

	FriendRecommendClickListener(FriendRecommendActivity activity,
			EditText phoneInput) {
		this.activity = activity;
		this.phoneInput = phoneInput;
	}

	public void onClick(View v) {
		String phone = phoneInput.getText().toString();
		// Only the trimmed length must be 11. The text sent and stored below is the trimmed
		// text.
		if (phone != null && phone.trim().length() == 11) {
			// The cast requires this listener to be attached to a Button; the countdown starts on
			// it before the packet is sent.
			CountdownHelper.startCountdown((android.widget.Button) v, 1, false);
			CustomerRecommendPacket packet = new CustomerRecommendPacket();
			packet.setActionIn(1L);
			packet.setMobileTel(phone.trim());
			packet.setMobileTel2(WinnerApplication.getInstance().getRuntimeConfig()
					.getConfig("user_telephone"));
			// Set before sending so the number is in place when the reply handler reads it.
			activity.recommendedPhone = phone.trim();
			MacsNetManager.sendPacket(packet,
					activity.recommendHandler);
			return;
		} else {
			StringUtils.showToast(activity, "请输入正确的电话号码");
			return;
		}
	}
}
