package com.wellebex.winner.autopush;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the auto-push subscriptions in force: a new connection starts with none on the server,
 * so each one is sent again after every connect.
 */
public class ConnectionHelper {
    private static final Map<String, Runnable> subscriptions = new ConcurrentHashMap<String, Runnable>();

    /** Records how to send the subscription of the subject again. */
    public static void keep(String subject, Runnable subscribe) {
        subscriptions.put(subject, subscribe);
    }

    public static void onConnected() {
        for (Runnable subscribe : subscriptions.values()) {
            subscribe.run();
        }
    }
}
