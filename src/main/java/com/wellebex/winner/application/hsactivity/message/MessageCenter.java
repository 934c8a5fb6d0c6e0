package com.wellebex.winner.application.hsactivity.message;

import android.app.Activity;
import android.os.Handler;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.message.MsgSubPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.MacsNetManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The message service: binds this device (function 731001) and keeps the messages the server
 * then pushes under the subject "message", newest first.
 */
public class MessageCenter {
    public static final int BIND_FUNCTION_ID = 731001;
    public static final int UNBIND_FUNCTION_ID = 731002;
    public static final String PUSH_SUBJECT = "message";

    private static final List<String[]> messages = new ArrayList<String[]>();
    private static boolean bound;

    private static final NetworkListener pushListener = new NetworkListener() {
        @Override
        public void onNetResponse(INetworkEvent event) {
            TablePacket packet = new TablePacket(event.getMessageBody());
            synchronized (messages) {
                packet.beforeFirst();
                while (packet.nextRow()) {
                    messages.add(0, new String[] {packet.getInfoByParam("title"), packet.getInfoByParam("content"),
                            packet.getInfoByParam("time")});
                }
            }
        }
    };

    /** Binds the device; the reply goes to the handler, the messages that follow are kept here. */
    public static int requestMessages(Activity activity, Handler handler) {
        MsgSubPacket packet = new MsgSubPacket(BIND_FUNCTION_ID);
        packet.setInfoByParam("mobile_tel", WinnerApplication.getInstance().getRuntimeConfig().getConfig("user_telephone"));
        return MacsNetManager.sendPacketWithListener(packet, pushListener, PUSH_SUBJECT, handler);
    }

    /** Unbinds the device: the server pushes it no more messages. */
    public static int cancelMessages(Handler handler) {
        MsgSubPacket packet = new MsgSubPacket(UNBIND_FUNCTION_ID);
        packet.setInfoByParam("mobile_tel", WinnerApplication.getInstance().getRuntimeConfig().getConfig("user_telephone"));
        bound = false;
        return MacsNetManager.sendPacket(packet, handler);
    }

    public static void onBound() {
        bound = true;
    }


    /** Each message as {title, content, time}, newest first. */
    public static List<String[]> getMessages() {
        synchronized (messages) {
            return new ArrayList<String[]>(messages);
        }
    }
}
