/*
 * Tests MacsNetManager's static connection against a StandInServer on a free port: a reply routed
 * to its Handler, a failed connect, a trade timeout, queued trade requests, a rejected token,
 * subscription pushes and re-subscription after a reconnect. Replies arrive as Messages on the
 * main looper, whose handler appends each INetworkEvent to replies; awaitReply idles the looper
 * and takes them out one at a time in arrival order. Because the manager's state is static, setup
 * waits for earlier connect threads to end, and teardown closes the connection and clears the
 * token before the server stops.
 */
package com.wellebex.winner.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsFileDownPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.winner.application.base.WinnerApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MacsNetManagerTest {
    private StandInServer server;
    private final List<INetworkEvent> replies = new ArrayList<INetworkEvent>();
    private Handler handler;

    @Before
    public void startServer() throws Exception {
        // Connections that earlier tests began report to the same static state: let them end first.
        for (int i = 0; i < 150 && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("sdk-connect")); i++) {
            Thread.sleep(20);
        }
        // start(0) lets the server pick a free port, which getAddress later reports for connect.
        server = StandInServer.fromProject().start(0);
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Runs on the main looper, so replies are added only while awaitReply idles it, on
                // the same thread that reads the list.
                replies.add((INetworkEvent) msg.obj);
            }
        };
    }

    @After
    public void stopServer() throws Exception {
        // Closing the connection and clearing the token here keeps the next test from starting
        // with either.
        MacsNetManager.closeSslNetwork();
        MacsNetManager.setToken(null);
        server.stop();
    }

    /** Runs the main looper until a reply has come, or fails after ten seconds. */
    private INetworkEvent awaitReply() throws InterruptedException {
        // Bounded by wall-clock time rather than a count of rounds.
        long end = System.currentTimeMillis() + 10000;
        while (replies.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse("no reply came", replies.isEmpty());
        return replies.remove(0);
    }

    @Test
    public void requestGetsItsReplyThroughTheHandler() throws Exception {
        assertTrue(MacsNetManager.connect(server.getAddress(), 1));
        MacsFileDownPacket request = new MacsFileDownPacket();
        request.setFileName("notice.txt");
        // The returned event id is the one the reply must carry back.
        int eventId = MacsNetManager.sendPacket(request, handler);

        INetworkEvent reply = awaitReply();
        assertEquals(eventId, reply.getEventId());
        assertEquals(0, reply.getReturnCode());
        MacsFileDownPacket file = new MacsFileDownPacket(reply.getMessageBody());
        assertEquals("notice.txt", file.getFileName());
        assertEquals("欢迎使用股票赢家\n", new String(file.getFileByteArray(), StandardCharsets.UTF_8));

        // The same packet is resent with another name; the server's -3 shows both as the event's
        // error string and as the packet's numeric error number.
        request.setFileName("missing.txt");
        MacsNetManager.sendPacket(request, handler);
        INetworkEvent missing = awaitReply();
        assertEquals("-3", missing.getErrorNo());
        assertEquals(-3L, new MacsFileDownPacket(missing.getMessageBody()).getErrorNo());
    }

    @Test
    public void serverThatIsDownFailsTheConnectAndTheRequest() throws Exception {
        String address = server.getAddress();
        server.stop();
        // With the server stopped, connect returns false, yet the request is still answered
        // through the handler with return code -1 and error -10200.
        assertFalse(MacsNetManager.connect(address, 1));

        MacsNetManager.sendPacket(new MacsFileDownPacket(), handler);
        INetworkEvent reply = awaitReply();
        assertEquals(-1, reply.getReturnCode());
        assertEquals("-10200", reply.getErrorNo());
    }

    @Test
    public void unansweredTradeRequestTimesOut() throws Exception {
        assertTrue(MacsNetManager.connect(server.getAddress(), 1));
        // With network_ssl_timeout set to 1 and replies for function 400 held back, the request
        // ends in a -10500 event that still names function 400.
        WinnerApplication.getInstance().getParamConfig().putString("network_ssl_timeout", "1");
        server.holdReplies(400);

        MacsNetManager.sendTablePacket(new TradePacket(400), handler, false);
        INetworkEvent reply = awaitReply();
        assertEquals(400, reply.getFunctionId());
        assertEquals("-10500", reply.getErrorNo());
    }

    @Test
    public void tradeRequestsSentBeforeTheTradeConnectionIsUpAreAllAnswered() throws Exception {
        assertTrue(MacsNetManager.connect(server.getAddress(), 1));
        // Both requests go out right after connect; each must be answered, in either order, since
        // only containsAll is checked.
        int first = MacsNetManager.sendTablePacket(new TradePacket(400), handler, false);
        int second = MacsNetManager.sendTablePacket(new TradePacket(400), handler, false);

        List<Integer> answered = Arrays.asList(awaitReply().getEventId(), awaitReply().getEventId());
        assertTrue(answered.containsAll(Arrays.asList(first, second)));
    }

    @Test
    public void invalidTokenLogsOutAndOpensTheTradeLogin() throws Exception {
        // The two screens launched on the rejected token are read from this activity in start
        // order: the trade login first, then the home.
        Activity current = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(MacsNetManager.connect(server.getAddress(), 1));
        // A token from another session is rejected with StandInServer.TOKEN_INVALID.
        MacsNetManager.setToken("token-of-another-session");

        MacsNetManager.sendTablePacket(new TradePacket(400), handler, false);
        INetworkEvent reply = awaitReply();
        assertEquals(StandInServer.TOKEN_INVALID, reply.getErrorNo());

        Intent login = shadowOf(current).getNextStartedActivity();
        assertEquals("1-21-1", login.getStringExtra("activity_id"));
        assertTrue(login.getBooleanExtra("SHOW_TOKEN_ERROR", false));
        Intent home = shadowOf(current).getNextStartedActivity();
        assertEquals("1-4", home.getStringExtra("activity_id"));

        // The token is dropped, so the next request goes without it and is answered normally.
        MacsNetManager.sendTablePacket(new TradePacket(400), handler, false);
        assertEquals("-1", awaitReply().getErrorNo());
    }

    @Test
    public void pushOfASubscribedSubjectReachesItsListener() throws Exception {
        assertTrue(MacsNetManager.connect(server.getAddress(), 1));
        final BlockingQueue<INetworkEvent> pushes = new LinkedBlockingQueue<INetworkEvent>();
        // The subscription's acknowledgement goes through the handler with code 0, while pushes go
        // to the listener's queue.
        MacsNetManager.sendSubscribeRequest(new NetworkListener() {
            @Override
            public void onNetResponse(INetworkEvent event) {
                pushes.add(event);
            }
        }, "quote.600000", handler);
        assertEquals(0, awaitReply().getReturnCode());

        // publish returns 1 for the subscribed subject and 0 for one nobody subscribed to.
        assertEquals(1, server.publish("quote.600000", "stock_code", "600000", "new_price", "10.70"));
        assertEquals(0, server.publish("quote.000001", "stock_code", "000001"));
        INetworkEvent push = pushes.poll(10, TimeUnit.SECONDS);
        // A push carries event id 0; the last poll finds no second push within 200 ms, so the
        // other subject was not delivered.
        assertEquals(0, push.getEventId());
        assertEquals("10.70", new TradePacket(push.getMessageBody()).getInfoByParam("new_price"));
        assertNull(pushes.poll(200, TimeUnit.MILLISECONDS));
    }

    @Test
    public void quoteSubscriptionIsSentAgainAfterAReconnect() throws Exception {
        assertTrue(MacsNetManager.connect(server.getAddress(), 1));
        TradeRequests.subscribeQuotes(Arrays.asList(new CodeInfo("600000", 4353)), new byte[] {1, 49}, null, handler);
        assertEquals("10.62", new QuoteFieldsPacket(awaitReply().getMessageBody()).getFieldData((byte) 49));

        // After closing and reconnecting, the first reply is consumed, and a new price set on the
        // server still arrives, so the subscription was sent again.
        MacsNetManager.closeSslNetwork();
        assertTrue(MacsNetManager.connect(server.getAddress(), 1));
        awaitReply();
        server.setPrice("600000", "10.90");
        assertEquals("10.90", new QuoteFieldsPacket(awaitReply().getMessageBody()).getFieldData((byte) 49));
    }
}
