/*
 * Dialog button listener that continues the login flow by calling LoginHandler.navigateAfterLogin
 * with the event it was built with, whichever button fires; it does not dismiss the dialog itself.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

class ConfirmRetryListener implements DialogInterface.OnClickListener {
    final LoginHandler handler;
    final INetworkEvent event;

    ConfirmRetryListener(LoginHandler loginHandler, INetworkEvent iNetworkEvent) {
        this.handler = loginHandler;
        this.event = iNetworkEvent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.handler.navigateAfterLogin(this.event);
    }
}
