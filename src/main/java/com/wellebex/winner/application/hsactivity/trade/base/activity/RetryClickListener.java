/*
 * Dialog button listener that resumes the login flow through LoginHandler.navigateAfterLogin with
 * the captured event, whichever button fires.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

class RetryClickListener implements DialogInterface.OnClickListener {
    final LoginHandler handler;
    final INetworkEvent event;

    RetryClickListener(LoginHandler loginHandler, INetworkEvent iNetworkEvent) {
        this.handler = loginHandler;
        this.event = iNetworkEvent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.handler.navigateAfterLogin(this.event);
    }
}
