/*
 * Receives the results of the activity's message request. An error posts the bind-failed toast to
 * the UI thread, and a response whose event has function id 731001 is reported to MessageCenter as
 * bound.
 */
package com.wellebex.winner.application.hsactivity.register;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.application.hsactivity.message.MessageCenter;

class NetworkEventListener extends AsyncHandler {
    final PhoneNumLoginActivity activity;
    NetworkEventListener(PhoneNumLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        activity.runOnUiThread(new BindFailedToast(this));
    }

    @Override
    public void onResponse(Message message) {
        // message.obj must hold an INetworkEvent; any other object throws ClassCastException.
        INetworkEvent event = (INetworkEvent) message.obj;
        if(event.getFunctionId() == 731001) {
            MessageCenter.onBound();
        }
    }
}
