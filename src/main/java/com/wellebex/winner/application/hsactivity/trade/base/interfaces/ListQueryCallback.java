package com.wellebex.winner.application.hsactivity.trade.base.interfaces;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/** A business that handles a refused reply itself; true when it has. */
public interface ListQueryCallback {
    boolean handleErrorEvent(INetworkEvent event);
}
