/*
 * Receives connection events (failed, succeeded, closed, status changed, reconnecting), each with
 * one int.
 */
package com.wellebex.armo.sdk.interfaces.net;

public interface NetConnStatusListener {
    void onConnectFailed(int errorCode);

    void onConnectSuccess(int connectType);

    void onConnectClosed(int reason);

    void onConnectStatusChanged(int status);

    void onReConnect(int count);
}
