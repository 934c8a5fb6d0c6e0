package com.wellebex.armo.sdk.common.event;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

import java.util.concurrent.atomic.AtomicInteger;

/** Hands out new events, each with its own event id (1, 2, ...; 0 marks a server push). */
public class EventFactory {
    private static final AtomicInteger nextId = new AtomicInteger(1);

    public static INetworkEvent getEvent() {
        return new NetworkEvent(nextId.getAndIncrement());
    }

    /** An event for a reply that no request waits for (a push). */
    public static INetworkEvent getPushEvent() {
        return new NetworkEvent(0);
    }
}
