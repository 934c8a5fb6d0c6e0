package com.wellebex.winner.autopush;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.winner.network.MacsNetManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps the auto-push subscriptions in force: a new connection starts with none on the server,
 * so each one is sent again after every connect. It also holds the screens' real-time callbacks:
 * the server pushes (function 101) the securities of all of them, and each push reaches every
 * callback.
 */
public class ConnectionHelper {
    public static final String RTD_SUBJECT = "rtd";
    private static final Map<String, Runnable> subscriptions = new ConcurrentHashMap<String, Runnable>();
    private static final Set<QuoteCallback> callbacks = new CopyOnWriteArraySet<QuoteCallback>();
    private static final Set<NetworkListener> pushListeners = new CopyOnWriteArraySet<NetworkListener>();

    private static final NetworkListener rtdListener = new NetworkListener() {
        @Override
        public void onNetResponse(INetworkEvent event) {
            if (event.getReturnCode() == 0 && event.getMessageBody() != null) {
                for (QuoteCallback callback : callbacks) {
                    callback.onRtdUpdate(new QuoteRtdAutoPacket(event.getMessageBody()));
                }
                for (NetworkListener listener : pushListeners) {
                    listener.onNetResponse(event);
                }
            }
        }
    };

    /** Hands the real-time pushes (function 101) to the listener as they come. */
    public static void addPushListener(NetworkListener listener) {
        pushListeners.add(listener);
    }

    /** Stops handing the real-time pushes to the listener. */
    public static void removePushListener(NetworkListener listener) {
        pushListeners.remove(listener);
    }

    /** Adds the callback and asks the pushes of its securities too. */
    public static void subscribe(QuoteCallback callback) {
        callbacks.add(callback);
        resubscribe(callback);
    }

    public static void unsubscribe(QuoteCallback callback) {
        callbacks.remove(callback);
        resubscribe(callback);
    }

    /** Sends the securities of all callbacks again, after one of them changed its own. */
    public static void resubscribe(QuoteCallback changed) {
        keep(RTD_SUBJECT, new Runnable() {
            @Override
            public void run() {
                List<CodeInfo> codes = new ArrayList<CodeInfo>();
                for (QuoteCallback callback : callbacks) {
                    List<CodeInfo> own = callback.getCodes();
                    if (own != null) {
                        codes.addAll(own);
                    }
                }
                QuoteFieldsPacket packet = new QuoteFieldsPacket();
                packet.setFunctionId(QuoteRtdAutoPacket.FUNCTION_ID);
                packet.setRequest(codes, new byte[0]);
                MacsNetManager.sendPacketWithListener(packet, rtdListener, RTD_SUBJECT, null);
            }
        });
        subscriptions.get(RTD_SUBJECT).run();
    }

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
