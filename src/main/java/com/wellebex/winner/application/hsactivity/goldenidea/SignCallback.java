/*
 * Routes both of the sign form's replies back to the form. An asset-check reply is handed whole to
 * the activity and returns before the progress dialog is touched. Any other reply is treated as
 * the order result: the dialog is closed, then either the error info is shown or a success message
 * with the order id is shown and the screen finishes.
 */
package com.wellebex.winner.application.hsactivity.goldenidea;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.goldidea.GoldIdeaCheckAssetPacket;
import com.wellebex.armo.sdk.common.busi.goldidea.GoldIdeaDoOrderPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;

/** The sign form's replies: the asset check of the chosen product (710116), and the order (710109). */
class SignCallback extends AsyncHandler {
    final GoldenIdeaSignActivity activity;

    SignCallback(GoldenIdeaSignActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void onResponse(Message msg) {
        INetworkEvent event = (INetworkEvent) msg.obj;
        // The check reply returns here, ahead of dismissProgressDialog, so handling a check does
        // not close the progress dialog.
        if (event.getFunctionId() == GoldIdeaCheckAssetPacket.FUNCTION_ID) {
            activity.handleCheckAssetResult(event);
            return;
        }
        activity.dismissProgressDialog();
        if (event.getReturnCode() != 0) {
            activity.showMessage(event.getErrorInfo());
        } else {
            // The order id is read from the reply body, and the form closes only on success.
            activity.showMessage("签约成功，订单号：" + new GoldIdeaDoOrderPacket(event.getMessageBody()).getOrderId());
            activity.finish();
        }
    }

    @Override
    public void onError() {
        // A failed request only closes the dialog; no message is shown.
        activity.dismissProgressDialog();
    }
}
