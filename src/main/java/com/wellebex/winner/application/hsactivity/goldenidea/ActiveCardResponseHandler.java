/*
 * Turns each server reply for the activation form into a message on the activity, clearing the
 * form after a successful activation.
 */
package com.wellebex.winner.application.hsactivity.goldenidea;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.goldidea.GoldIdeaTrialActivePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;

/** The replies of the activation form: the code sent to the mobile, or the card activated (the form is cleared). */
class ActiveCardResponseHandler extends AsyncHandler {
    final GoldenIdeaActiveCardActivity activity;

    ActiveCardResponseHandler(GoldenIdeaActiveCardActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void onResponse(Message msg) {
        // Dismissed first in both callbacks, so the progress dialog closes whether the reply
        // succeeds or fails.
        activity.dismissProgressDialog();
        INetworkEvent event = (INetworkEvent) msg.obj;
        if (event.getReturnCode() != 0) {
            activity.showMessage(event.getErrorInfo());
        } else if (event.getFunctionId() == GoldIdeaTrialActivePacket.FUNCTION_ID) {
            activity.showMessage("体验卡激活成功");
            activity.clearInputs();
        } else {
            activity.showMessage("验证码已发送，请查收！");
        }
    }

    @Override
    public void onError() {
        activity.dismissProgressDialog();
    }
}
