package com.wellebex.winner.network;

import com.wellebex.armo.sdk.common.net.NetworkFactory;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Builds and sends the app's requests through MacsNetManager. */
public class TradeRequests {
    /** The listener of each push subject; pushes carry their subject as the sub-function number. */
    private static final Map<String, NetworkListener> pushListeners = new ConcurrentHashMap<String, NetworkListener>();

    static {
        NetworkFactory.getStaticNetManager().addPushNetworkListener(new NetworkListener() {
            @Override
            public void onNetResponse(INetworkEvent event) {
                String subject = event.getCustomSubFunctionNo();
                NetworkListener listener = subject == null ? null : pushListeners.get(subject);
                if (listener != null) {
                    listener.onNetResponse(event);
                }
            }
        });
    }

    /** Sends the event under the subject, and hands the pushes of that subject to the listener. */
    public static void addListener(INetworkEvent event, String subject, NetworkListener listener) {
        event.setCustonSubFunctionNo(subject);
        pushListeners.put(subject, listener);
    }
}
