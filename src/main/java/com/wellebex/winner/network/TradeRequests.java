package com.wellebex.winner.network;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsFileDownPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.net.NetworkFactory;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.autopush.ConnectionHelper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Builds and sends the app's requests through MacsNetManager. */
public class TradeRequests {
    /** Start and exit notices of the client (type "1" start, "4" exit). */
    public static final int CLIENT_NOTICE_FUNCTION = 206;
    public static final String QUOTE_SUBJECT = "quote";
    public static final String PUSH_SUBJECT = "push";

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

    /** A listener that hands each push to the handler, as the replies come. */
    private static NetworkListener toHandler(final Handler handler) {
        return new NetworkListener() {
            @Override
            public void onNetResponse(INetworkEvent event) {
                Message message = handler.obtainMessage();
                message.obj = event;
                handler.sendMessage(message);
            }
        };
    }

    public static int downloadFile(String fileName, Handler handler) {
        MacsFileDownPacket packet = new MacsFileDownPacket();
        packet.setFileName(fileName);
        return MacsNetManager.sendPacket(packet, handler);
    }

    public static int sendStartupRequest(String fundAccount, String noticeType) {
        TablePacket packet = new TablePacket(0, CLIENT_NOTICE_FUNCTION);
        packet.setInfoByParam("notice_type", noticeType);
        packet.setInfoByParam("fund_account", fundAccount == null ? "" : fundAccount);
        packet.setInfoByParam("op_station", WinnerApplication.getInstance().getRuntimeConfig().getOpStation());
        return MacsNetManager.sendPacket(packet, null);
    }

    /**
     * Asks the fields of the securities, and subscribes to their changes: the reply and each
     * change go to the handler (and the changes to the listener, when one is given). The
     * subscription is sent again after each new connection.
     */
    public static int subscribeQuotes(final List<CodeInfo> codes, final byte[] fields, final NetworkListener listener,
            final Handler handler) {
        ConnectionHelper.keep(QUOTE_SUBJECT, new Runnable() {
            @Override
            public void run() {
                subscribeQuotes(codes, fields, listener, handler);
            }
        });
        QuoteFieldsPacket packet = new QuoteFieldsPacket();
        packet.setRequest(codes, fields);
        return MacsNetManager.sendPacketWithListener(packet, listener != null ? listener : toHandler(handler),
                QUOTE_SUBJECT, handler);
    }

    /** Subscribes to the server's notices; each one goes to the handler. */
    public static int subscribePush(Handler handler) {
        return MacsNetManager.sendSubscribeRequest(toHandler(handler), PUSH_SUBJECT, handler);
    }
}
