/*
 * Holds one server of the reply; getHost and getIp both return the same ip, and isPreferred
 * reports whether the server was connected.
 */
package com.wellebex.winner.model;

/** One server of the load-balance reply; a connected one is preferred. */
public class BalanceAddress {
    private final String ip;
    private final int port;
    private final boolean connected;

    public BalanceAddress(String ip, int port, boolean connected) {
        this.ip = ip;
        this.port = port;
        this.connected = connected;
    }

    public String getIp() {
        return ip;
    }

    public String getHost() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public boolean isPreferred() {
        return connected;
    }
}
