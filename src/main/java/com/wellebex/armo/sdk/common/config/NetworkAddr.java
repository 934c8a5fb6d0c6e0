/*
 * Parses a server address once, at construction, into host, port and display name, and carries
 * connection settings alongside it. TcpNetworkManager reads the host, port and connect time-out to
 * open its socket.
 */
package com.wellebex.armo.sdk.common.config;

/** A server address written "host:port" or "host:port:name". */
public class NetworkAddr {
    private final String completeAddr;
    private final String host;
    private final int port;
    private final String name;
    private final boolean ssl;
    /**
     * Milliseconds, passed to Socket.connect as its time-out.
     */
    private int connectTimeOut = 5000;
    private byte[] keyBytes;
    private byte[] licenseBytes;
    private String sslPwd;

    public NetworkAddr(String addr) {
        this(addr, false);
    }

    public NetworkAddr(String addr, boolean ssl) {
        this.completeAddr = addr.trim();
        this.ssl = ssl;
        String[] parts = completeAddr.split(":");
        host = parts[0];
        // Stays -1 when the port is missing or not a number; connecting then throws
        // IllegalArgumentException, which TcpNetworkManager catches before it tries the next
        // address.
        int parsedPort = -1;
        if (parts.length > 1) {
            try {
                parsedPort = Integer.parseInt(parts[1].trim());
            } catch (NumberFormatException e) {
                parsedPort = -1;
            }
        }
        port = parsedPort;
        // For example, "h:80:main" is named main, "h:80" is named "h:80", and "h" is named "h"
        // with port -1.
        name = parts.length > 2 ? parts[2] : host + (parts.length > 1 ? ":" + parts[1] : "");
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getName() {
        return name;
    }

    public String getCompleteAddr() {
        return completeAddr;
    }


    public int getConnectTimeOut() {
        return connectTimeOut;
    }

    public void setConnectTimeOut(int connectTimeOut) {
        this.connectTimeOut = connectTimeOut;
    }

    public void setKeyBytes(byte[] keyBytes) {
        this.keyBytes = keyBytes;
    }

    public void setLicenseBytes(byte[] licenseBytes) {
        this.licenseBytes = licenseBytes;
    }

    public void setSSLPWD(String sslPwd) {
        this.sslPwd = sslPwd;
    }

    /**
     * Uses the parsed port, so "h" prints as "h:-1", unlike getCompleteAddr.
     */
    @Override
    public String toString() {
        return host + ":" + port;
    }
}
