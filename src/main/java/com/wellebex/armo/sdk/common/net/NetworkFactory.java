package com.wellebex.armo.sdk.common.net;

import com.wellebex.armo.sdk.interfaces.net.NetworkManager;

/**
 * Makes network managers. The static manager, one for the whole process, carries the macs, quote,
 * params and file requests, and keeps its push listeners across reconnects; each trade manager is
 * a new connection.
 */
public class NetworkFactory {
    private static final NetworkManager staticNetManager = new TcpNetworkManager();

    public static NetworkManager getStaticNetManager() {
        return staticNetManager;
    }

    public static NetworkManager getNetManager() {
        return new TcpNetworkManager();
    }
}
