/*
 * Holds a network reply event together with the login handler that took it in; when run, it passes
 * the event on to the handler's activity.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

class GoldenIdeaCardReplyTask implements Runnable {
    final LoginHandler handler;
    final INetworkEvent event;

    GoldenIdeaCardReplyTask(LoginHandler loginHandler, INetworkEvent iNetworkEvent) {
        this.handler = loginHandler;
        this.event = iNetworkEvent;
    }

    /**
     * Passes the reply to the golden-idea reply handling, tagged GOLDEN_IDEA_APPLY_CARD.
     */
    @Override
    public void run() {
        // The fixed tag lets the shared reply code tell this reply from other golden-idea replies.
        this.handler.activity.onGoldenIdeaReply(this.event, "GOLDEN_IDEA_APPLY_CARD");
    }
}
