package com.wellebex.winner.application.hsactivity.trade.base.activity;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/**
 * Posted by LoginHandler for a 710117 or 710107 reply with a nonzero return code.
 */
class GoldenIdeaApplyTask implements Runnable {


  GoldenIdeaApplyTask(LoginHandler owner, INetworkEvent event) {
    this.owner = owner;
    this.event = event;
  }

  final LoginHandler owner;
  final INetworkEvent event;

  @Override
  public void run() {
    owner.activity.onGoldenIdeaReply(event, "GOLDEN_IDEA_APPLY_CARD");
  }
}
