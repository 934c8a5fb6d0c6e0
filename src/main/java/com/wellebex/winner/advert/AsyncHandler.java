package com.wellebex.winner.advert;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/**
 * A handler of server replies on the main thread: an answered reply goes to handleMessage, hence
 * onResponse; a refused one to onEvent, which hands it to onResponse too unless a subclass takes
 * it; a request the transport could not carry (no network, no connection, time out) to onError.
 */
public class AsyncHandler extends Handler {
    public AsyncHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (msg.obj instanceof INetworkEvent && ((INetworkEvent) msg.obj).getReturnCode() != 0) {
            INetworkEvent event = (INetworkEvent) msg.obj;
            if (isTransportError(event.getErrorNo())) {
                onError();
            } else {
                onEvent(event);
            }
            return;
        }
        super.dispatchMessage(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj instanceof INetworkEvent) {
            onResponse(msg);
        }
    }

    /** A reply the server refused. */
    public void onEvent(INetworkEvent event) {
        onResponse(Message.obtain(this, 0, event));
    }

    /** The start hook of a subclass. */
    public void onStart() {
    }

    private static boolean isTransportError(String errorNo) {
        return "-101".equals(errorNo) || (errorNo != null && errorNo.matches("-10[2-5]00"));
    }

    public void onResponse(Message msg) {
    }

    public void onError() {
    }
}
