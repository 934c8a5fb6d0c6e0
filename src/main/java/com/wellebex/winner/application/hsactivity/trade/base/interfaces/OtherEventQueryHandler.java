package com.wellebex.winner.application.hsactivity.trade.base.interfaces;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/** A table page's query, and the replies other than its rows. */
public interface OtherEventQueryHandler extends PacketProvider {
    void handleOtherEvent(INetworkEvent event);
}
