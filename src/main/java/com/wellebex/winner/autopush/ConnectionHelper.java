package com.wellebex.winner.autopush;

import com.wellebex.armo.sdk.interfaces.business.IBizPacket;
import com.wellebex.winner.network.MacsNetManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps the auto-push subscriptions in force and sends them again after each new connection. */
public class ConnectionHelper {
    static final Map<Object, IBizPacket> subscriptions = new ConcurrentHashMap<Object, IBizPacket>();

    public static void onConnected() {
        for (IBizPacket packet : subscriptions.values()) {
            MacsNetManager.sendPacket(packet, null);
        }
    }
}
