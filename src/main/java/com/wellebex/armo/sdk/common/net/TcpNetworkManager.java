/*
 * Requests enter through postEvent, which registers each one in pending with a time-out timer and
 * then writes it to the open socket, or parks it in waiting and starts connect() on its own
 * thread. connect() tries the addresses in order, starts one reader thread for the socket it gets,
 * then sends or fails everything parked. Whichever of the reply, the timer, a write error or a
 * lost connection removes an event from pending first delivers it, so each event is answered at
 * most once. lock guards the connection fields, connecting and waiting.
 */
package com.wellebex.armo.sdk.common.net;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.config.Environment;
import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.common.timertask.ScheduledFactory;
import com.wellebex.armo.sdk.common.util.NetworkUtils;
import com.wellebex.armo.sdk.interfaces.error.ErrorUtils;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetConnStatusListener;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.armo.sdk.interfaces.net.NetworkManager;
import com.wellebex.armo.sdk.interfaces.net.NetworkStatusListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;

/**
 * The SDK transport: a TCP connection to the first address of its list that answers. Each event
 * goes out as one frame (a length, then the request header and the packet body); the reader thread
 * matches each reply frame to its event by event id, fills the event and hands it on. A reply
 * with event id 0 is a push and goes to the push listeners. After terminate() the manager
 * connects again on the next request or establishConnection().
 */
class TcpNetworkManager implements NetworkManager {
    /** Time-out of an event that sets none, in seconds. */
    static final int DEFAULT_TIME_OUT = 30;

    private Environment environment = new Environment();
    private List<NetworkAddr> addrList;
    private List<NetworkAddr> sslAddrList;
    /**
     * When true and sslAddrList is set, addresses() uses sslAddrList, and connect reports 1 rather
     * than 0 to the connection listener.
     */
    private boolean balanceProtocol;
    private NetworkStatusListener statusListener;
    private NetConnStatusListener connStatusListener;
    /** The push listeners that every static manager shares. */
    private static final List<NetworkListener> staticPushListeners = new CopyOnWriteArrayList<NetworkListener>();
    private final List<NetworkListener> pushListeners;
    /**
     * Maps an event id to its request; removing an entry is how a reply, a timer, a write error or
     * a lost connection claims the right to deliver it.
     */
    private final Map<Integer, Pending> pending = new ConcurrentHashMap<Integer, Pending>();
    /**
     * Requests posted while no socket is open; touched only under lock, and emptied by connect()
     * on success or failure.
     */
    private final List<Pending> waiting = new ArrayList<Pending>();
    private final Object lock = new Object();
    private Socket socket;
    private DataOutputStream out;
    private NetworkAddr currentAddr;
    /**
     * True while a connect thread runs, so repeated establishConnection or post calls start at
     * most one attempt.
     */
    private boolean connecting;
    /**
     * Bytes sent and received, with each frame's 4-byte length prefix included; updated under
     * lock, and volatile so getFlux reads it without lock.
     */
    private volatile int flux;

    /** A static manager shares its push listeners with the other static managers; a trade manager has its own. */
    TcpNetworkManager(boolean isStatic) {
        pushListeners = isStatic ? staticPushListeners : new CopyOnWriteArrayList<NetworkListener>();
    }

    /**
     * Pairs an event with the Handler or NetworkListener that gets its reply; timeout is set in
     * post just after the entry enters pending.
     */
    private static final class Pending {
        final INetworkEvent event;
        final Object target;
        ScheduledFuture<?> timeout;

        Pending(INetworkEvent event, Object target) {
            this.event = event;
            this.target = target;
        }
    }

    @Override
    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }

    @Override
    public void setNetworkType(int type) {
    }

    @Override
    public void setNetworkStatusListener(NetworkStatusListener listener) {
        statusListener = listener;
    }

    @Override
    public void setNetConnStatusListener(NetConnStatusListener listener) {
        connStatusListener = listener;
    }

    @Override
    public void setNetworkAddrList(List<NetworkAddr> addrs) {
        addrList = addrs;
    }

    @Override
    public void setSslNetworkAddrList(List<NetworkAddr> addrs) {
        sslAddrList = addrs;
    }

    @Override
    public void setBalanceProtocol(boolean balance) {
        balanceProtocol = balance;
    }

    @Override
    public void establishConnection() {
        establishConnection(0, 0);
    }

    @Override
    public void establishConnection(int type) {
        establishConnection(type, 0);
    }

    /**
     * With a socket already open, this only repeats onConnect(true) to the status listener on the
     * calling thread.
     */
    @Override
    public void establishConnection(int type, int flag) {
        boolean alreadyConnected;
        synchronized (lock) {
            if (connecting) {
                return;
            }
            alreadyConnected = socket != null;
            connecting = !alreadyConnected;
        }
        if (alreadyConnected) {
            if (statusListener != null) {
                statusListener.onConnect(this, true);
            }
            return;
        }
        new Thread("sdk-connect") {
            @Override
            public void run() {
                connect();
            }
        }.start();
    }

    /**
     * With neither list set, falls back to DtkConfig's shared list, so managers given no addresses
     * still connect.
     */
    private List<NetworkAddr> addresses() {
        if (balanceProtocol && sslAddrList != null) {
            return sslAddrList;
        }
        return addrList != null ? addrList : DtkConfig.getInstance().getNetworkAddrs();
    }

    private void connect() {
        List<NetworkAddr> addrs = new ArrayList<NetworkAddr>(addresses());
        Socket connected = null;
        NetworkAddr connectedAddr = null;
        for (NetworkAddr addr : addrs) {
            Socket candidate = new Socket();
            try {
                // A port of -1 makes InetSocketAddress throw IllegalArgumentException, which is
                // caught like an I/O error so the next address is tried.
                candidate.connect(new InetSocketAddress(addr.getHost(), addr.getPort()), addr.getConnectTimeOut());
                connected = candidate;
                connectedAddr = addr;
                break;
            } catch (IOException | IllegalArgumentException e) {
                closeQuietly(candidate);
            }
        }
        List<Pending> toSend;
        synchronized (lock) {
            connecting = false;
            if (connected == null) {
                closeQuietly(connected);
                toSend = new ArrayList<Pending>(waiting);
                waiting.clear();
            } else {
                try {
                    out = new DataOutputStream(new BufferedOutputStream(connected.getOutputStream()));
                    final DataInputStream in = new DataInputStream(new BufferedInputStream(connected.getInputStream()));
                    // socket is published only after both streams exist, so a post that sees a
                    // socket also finds out set.
                    socket = connected;
                    currentAddr = connectedAddr;
                    // The reader keeps its own socket so that, after a reconnect, its exit can
                    // tell it no longer owns the current connection.
                    final Socket readSocket = connected;
                    new Thread("sdk-reader") {
                        @Override
                        public void run() {
                            read(readSocket, in);
                        }
                    }.start();
                } catch (IOException e) {
                    // Failing to get the streams turns this into a failed connect, so the parked
                    // events below get CONNECT_FAILED.
                    closeQuietly(connected);
                    connected = null;
                }
                toSend = new ArrayList<Pending>(waiting);
                waiting.clear();
            }
        }
        if (connected == null) {
            // An empty address list gives NO_ADDRESS; otherwise the result is CONNECT_FAILED,
            // which also covers the stream failure above.
            int errorNo = addrs.isEmpty() ? ErrorUtils.NO_ADDRESS : ErrorUtils.CONNECT_FAILED;
            for (Pending p : toSend) {
                // Only events still pending are failed; one whose timer already fired was answered
                // with TIME_OUT.
                if (pending.remove(p.event.getEventId()) != null) {
                    fail(p, errorNo);
                }
            }
            if (statusListener != null) {
                statusListener.onConnect(this, false);
            }
            if (connStatusListener != null) {
                connStatusListener.onConnectFailed(errorNo);
            }
            return;
        }
        if (statusListener != null) {
            statusListener.onConnect(this, true);
        }
        if (connStatusListener != null) {
            connStatusListener.onConnectSuccess(balanceProtocol ? 1 : 0);
        }
        // Parked events are sent after the listeners hear of the connection, outside the lock, in
        // the order they were posted.
        for (Pending p : toSend) {
            send(p);
        }
    }

    @Override
    public void postEvent(INetworkEvent event, Handler handler) {
        post(new Pending(event, handler));
    }

    @Override
    public void postEvent(INetworkEvent event, NetworkListener listener) {
        post(new Pending(event, listener));
    }

    private void post(final Pending p) {
        // Checked before registering, so this failure has no timer to cancel and the event never
        // enters pending.
        if (!NetworkUtils.isNetworkAvailable()) {
            fail(p, ErrorUtils.NETWORK_DISABLED);
            return;
        }
        pending.put(p.event.getEventId(), p);
        // For example, a time-out of 5 gives a 5000 ms timer and 0 gives 30000 ms; the timer also
        // runs while the event waits for a connection.
        int seconds = p.event.getEventTimeOut() > 0 ? p.event.getEventTimeOut() : DEFAULT_TIME_OUT;
        p.timeout = ScheduledFactory.schedule(new Runnable() {
            @Override
            public void run() {
                if (pending.remove(p.event.getEventId()) != null) {
                    fail(p, ErrorUtils.TIME_OUT);
                }
            }
        }, seconds * 1000L);
        boolean sendNow;
        // Checking the socket and parking under one lock means connect() either finds this event
        // in waiting or has already published the socket.
        synchronized (lock) {
            sendNow = socket != null;
            if (!sendNow) {
                waiting.add(p);
            }
        }
        if (sendNow) {
            send(p);
        } else {
            // Returns at once if a connect is already running, and that attempt flushes this event
            // too.
            establishConnection();
        }
    }

    private void send(Pending p) {
        INetworkEvent event = p.event;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream frame = new DataOutputStream(bytes);
            frame.writeInt(event.getEventId());
            frame.writeInt(event.getSubSystemNo());
            frame.writeInt(event.getFunctionId());
            // writeUTF throws on null, so missing strings go out empty; the reader turns an empty
            // token back into null.
            frame.writeUTF(event.getToken() == null ? "" : event.getToken());
            frame.writeUTF(event.getCustomSubFunctionNo() == null ? "" : event.getCustomSubFunctionNo());
            frame.writeBoolean(event.isCustomTradeQueryTag());
            frame.writeInt(event.getReservedData().size());
            for (Map.Entry<String, String> entry : event.getReservedData().entrySet()) {
                frame.writeUTF(entry.getKey());
                frame.writeUTF(entry.getValue());
            }
            frame.writeUTF(environment.getIdentityName() == null ? "" : environment.getIdentityName());
            byte[] body = event.getBizPacket() != null ? event.getBizPacket().toByteArray() : new byte[0];
            frame.writeInt(body.length);
            frame.write(body);
            // Example: an empty token, sub function number and identity, no reserved data and a
            // 100-byte body give 4+4+4+2+2+1+4+2+4+100 = 127 bytes, counted as 131 flux.
            byte[] data = bytes.toByteArray();
            DataOutputStream stream;
            // out is read under lock but written outside it, so slow I/O never blocks connection
            // changes; locking the stream keeps frames from two threads whole.
            synchronized (lock) {
                stream = out;
            }
            if (stream == null) {
                throw new IOException("not connected");
            }
            synchronized (stream) {
                stream.writeInt(data.length);
                stream.write(data);
                stream.flush();
            }
            addFlux(data.length + 4);
        } catch (IOException e) {
            if (pending.remove(event.getEventId()) != null) {
                fail(p, ErrorUtils.CONNECTION_LOST);
            }
        }
    }

    private void read(Socket readSocket, DataInputStream in) {
        try {
            while (true) {
                // The length only feeds flux; the fields are read one by one, so this layout must
                // match the server's exactly.
                int length = in.readInt();
                addFlux(length + 4);
                int eventId = in.readInt();
                // An id no longer pending, because its timer or a failure already answered it,
                // still gets a throwaway event, so the rest of its frame is consumed and the
                // stream stays aligned.
                Pending p = eventId == 0 ? null : pending.remove(eventId);
                INetworkEvent event = p != null ? p.event : EventFactory.getPushEvent();
                event.setFunctionId(in.readInt());
                event.setReturnCode(in.readInt());
                event.setErrorNo(in.readUTF());
                event.setErrorInfo(in.readUTF());
                String token = in.readUTF();
                event.setToken(token.length() > 0 ? token : null);
                String subject = in.readUTF();
                // Set only when non-empty, so an empty value leaves the sub function number that
                // the request carried.
                if (subject.length() > 0) {
                    event.setCustonSubFunctionNo(subject);
                }
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                event.setMessageBody(body);
                if (p != null) {
                    p.timeout.cancel(false);
                    deliver(p.target, event);
                } else if (eventId == 0) {
                    // Push listeners run on this reader thread in the order they were added, so a
                    // slow one delays every reply behind it.
                    for (NetworkListener listener : pushListeners) {
                        listener.onNetResponse(event);
                    }
                }
            }
        } catch (IOException e) {
            // Any read error, including the EOFException thrown when the peer closes, ends the
            // loop.
            connectionLost(readSocket);
        }
    }

    private void connectionLost(Socket lostSocket) {
        synchronized (lock) {
            // A reader of an old or terminated socket finds it is no longer current and returns,
            // so terminate() causes no close callbacks.
            if (socket != lostSocket) {
                return;
            }
            socket = null;
            out = null;
            currentAddr = null;
        }
        closeQuietly(lostSocket);
        // Keys are copied so each id can be removed while racing the timers; only a remove that
        // succeeds fails that event.
        for (Integer id : new ArrayList<Integer>(pending.keySet())) {
            Pending p = pending.remove(id);
            if (p != null) {
                fail(p, ErrorUtils.CONNECTION_LOST);
            }
        }
        if (statusListener != null) {
            statusListener.onClose(this);
        }
        if (connStatusListener != null) {
            connStatusListener.onConnectClosed(ErrorUtils.CONNECTION_LOST);
        }
    }

    private void fail(Pending p, int errorNo) {
        if (p.timeout != null) {
            p.timeout.cancel(false);
        }
        // -1 marks a local failure, and the body is cleared so no earlier bytes remain.
        p.event.setReturnCode(-1);
        p.event.setErrorNo(String.valueOf(errorNo));
        p.event.setErrorInfo(ErrorUtils.getErrorInfoByNo(errorNo));
        p.event.setMessageBody(null);
        deliver(p.target, p.event);
    }

    private static void deliver(Object target, INetworkEvent event) {
        // A Handler gets the event as Message.obj on its own thread; a NetworkListener is called
        // on the delivering thread (reader, timer or connect); any other target gets nothing.
        if (target instanceof Handler) {
            Handler handler = (Handler) target;
            Message message = handler.obtainMessage();
            message.obj = event;
            handler.sendMessage(message);
        } else if (target instanceof NetworkListener) {
            ((NetworkListener) target).onNetResponse(event);
        }
    }

    @Override
    public void addPushNetworkListener(NetworkListener listener) {
        // On a static manager the list is shared, so this listener also hears pushes read by every
        // other static manager.
        pushListeners.add(listener);
    }

    @Override
    public String getCurrenNetAddrString() {
        synchronized (lock) {
            return currentAddr == null ? null : currentAddr.getCompleteAddr();
        }
    }

    @Override
    public void terminate() {
        // Clears the connection and parked requests under lock and cancels the pending timers; the
        // next post finds no socket and connects again.
        Socket closing;
        synchronized (lock) {
            closing = socket;
            socket = null;
            out = null;
            waiting.clear();
        }
        for (Pending p : pending.values()) {
            p.timeout.cancel(false);
        }
        pending.clear();
        closeQuietly(closing);
    }

    @Override
    public int getFlux() {
        return flux;
    }

    @Override
    public void resetFlux() {
        synchronized (lock) {
            flux = 0;
        }
    }

    /**
     * flux += n is not atomic, so it runs under lock, the same lock resetFlux takes.
     */
    private void addFlux(int n) {
        synchronized (lock) {
            flux += n;
        }
    }

    private static void closeQuietly(Socket s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }
}
