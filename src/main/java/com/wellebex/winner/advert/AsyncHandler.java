package com.wellebex.winner.advert;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.framework.AccountManager;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * A handler of server replies on the main thread: an answered reply goes to handleMessage, hence
 * onResponse; a refused one to onEvent, which shows the server's message (an ended session goes to the
 * login on its way, TradeTokenHandler), or hands it to onResponse for a subclass that reads refused replies
 * itself; a request the transport could not carry (no network, no connection, time out) to onError.
 */
public class AsyncHandler extends Handler {
    private final boolean readsRefusals;

    public AsyncHandler() {
        this(false);
    }

    /** readsRefusals: onResponse reads a refused reply itself (its return code or error fields). */
    public AsyncHandler(boolean readsRefusals) {
        super(Looper.getMainLooper());
        this.readsRefusals = readsRefusals;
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

    /**
     * A reply the server refused: the screen in front stops waiting, the handler cleans up as after a failed request
     * (onError), and the server's message is shown.
     */
    public void onEvent(INetworkEvent event) {
        if (readsRefusals) {
            onResponse(Message.obtain(this, 0, event));
            return;
        }
        Activity current = AccountManager.getInstance().getCurrentActivity();
        if (current instanceof AbstractActivity) {
            ((AbstractActivity) current).dismissProgressDialog();
        }
        onError();
        StringUtils.showToast(event.getErrorInfo());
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
