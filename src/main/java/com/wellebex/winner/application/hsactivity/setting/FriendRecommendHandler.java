/*
 * Handles replies to the recommendation request. When the function id matches
 * CustomerRecommendPacket, the activity shows a success message ending with the phone number that
 * FriendRecommendClickListener stored before sending.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.customer.CustomerRecommendPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;

class FriendRecommendHandler extends AsyncHandler {
	final FriendRecommendActivity activity;

	FriendRecommendHandler(FriendRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void handleMessage(Message message) {
		INetworkEvent event = (INetworkEvent) message.obj;
		// Events with any other function id are ignored, and no message is shown.
		if (event.getFunctionId() == CustomerRecommendPacket.FUNCTION_ID)
			activity.showResultMessage((new StringBuilder()).append("成功推荐好友").append(
					activity.recommendedPhone).toString());
	}
}
