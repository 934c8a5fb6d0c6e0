/*
 * Routes entrust network replies. A null event goes to onError, and a failed one goes to onEvent,
 * which shows the error and then also calls onError. A success is split by whether its function id
 * equals the activity's queryFunctionId.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.advert.StringUtils;

class EntrustNetworkHandler extends AsyncHandler {
    final EntrustActivity activity;

    EntrustNetworkHandler(EntrustActivity entrustActivity) {
        this.activity = entrustActivity;
    }

    @Override
    public void onError() {
        if (this.activity.hasPendingRequest()) {
            this.activity.cancelPending();
        }
        if (!this.activity.isActive()) {
            this.activity.runOnUiThread(new EntrustRefreshTask(this));
        }
    }

    @Override
    public void onResponse(Message msg) {
        // A missing event body is treated like a network error.
        INetworkEvent event = (INetworkEvent) msg.obj;
        if (event == null) {
            onError();
        } else if (event.getReturnCode() != 0) {
            onEvent(event);
        } else if (event.getFunctionId() == this.activity.queryFunctionId) {
            // Replies to the activity's query function get setRequestDone(true), then
            // handleQueryResult. Every other success goes to handleOtherResult.
            this.activity.setRequestDone(true);
            this.activity.handleQueryResult(event);
        } else {
            this.activity.handleOtherResult(event);
        }
    }

    @Override
    public void onEvent(INetworkEvent networkEevent) {
        new TablePacket(networkEevent.getMessageBody()).getErrorInfo();
        networkEevent.getErrorNo();
        // Errors from function 7766 go to a global toast; all others go to the activity's
        // showError.
        if (networkEevent.getFunctionId() == 7766) {
            StringUtils.showToast(networkEevent.getErrorInfo());
        } else {
            this.activity.showError(networkEevent.getErrorInfo());
        }
        onError();
    }
}
