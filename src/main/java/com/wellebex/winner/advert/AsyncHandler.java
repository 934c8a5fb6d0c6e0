package com.wellebex.winner.advert;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/**
 * A handler of server replies on the main thread: a reply of the server (answered or refused)
 * goes to onResponse, a request the transport could not carry (no network, no connection, time
 * out) to onError.
 */
public class AsyncHandler extends Handler {
    public AsyncHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj instanceof INetworkEvent) {
            INetworkEvent event = (INetworkEvent) msg.obj;
            if (event.getReturnCode() != 0 && isTransportError(event.getErrorNo())) {
                onError();
            } else {
                onResponse(msg);
            }
        }
    }

    private static boolean isTransportError(String errorNo) {
        return "-101".equals(errorNo) || (errorNo != null && errorNo.matches("-10[2-5]00"));
    }

    public void onResponse(Message msg) {
    }

    public void onError() {
    }
}
