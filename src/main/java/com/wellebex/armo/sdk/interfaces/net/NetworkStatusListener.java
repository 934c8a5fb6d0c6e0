/*
 * Receives a connection's authentication result, its close, and whether its connect succeeded.
 */
package com.wellebex.armo.sdk.interfaces.net;

public interface NetworkStatusListener {
    void onAuthenticate(int authResult);

    void onClose(NetworkManager manager);

    void onConnect(NetworkManager manager, boolean result);
}
