package com.wellebex.armo.sdk.common.net;

import com.wellebex.armo.sdk.interfaces.net.NetworkManager;

/**
 * Makes network managers, each its own connection. Static managers carry the macs, quote, params
 * and file requests and share their push listeners, which so outlive a reconnect; trade managers
 * carry the trade requests.
 */
public class NetworkFactory {
    public static NetworkManager getStaticNetManager() {
        return new TcpNetworkManager(true);
    }

    public static NetworkManager getNetManager() {
        return new TcpNetworkManager(false);
    }
}
