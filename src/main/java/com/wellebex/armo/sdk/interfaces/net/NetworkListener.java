package com.wellebex.armo.sdk.interfaces.net;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/** Receives replies and pushes on the network thread. */
public abstract class NetworkListener {
    public abstract void onNetResponse(INetworkEvent event);
}
