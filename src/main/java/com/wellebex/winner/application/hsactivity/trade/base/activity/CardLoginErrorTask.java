package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.widget.Toast;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/**
 * Shows the server error, clears the password and captcha fields and redraws the captcha, the same
 * call the reload button makes.
 */
class CardLoginErrorTask implements Runnable {
    final CardLoginResultHandler handler;
    final INetworkEvent event;

    CardLoginErrorTask(CardLoginResultHandler cardLoginResultHandler, INetworkEvent iNetworkEvent) {
        this.handler = cardLoginResultHandler;
        this.event = iNetworkEvent;
    }

    @Override
    public void run() {
        Toast.makeText(this.handler.activity, this.event.getErrorInfo(), Toast.LENGTH_SHORT).show();
        this.handler.activity.experiencePwdEdit.setText("");
        this.handler.activity.captchaEdit.setText("");
        this.handler.activity.captchaImage.invalidate();
    }
}
