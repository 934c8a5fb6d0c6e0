/*
 * Static entry point for two SDK connections. sslNetManager is built lazily by connect or
 * postEvent and carries general packets, subscriptions and push listeners. netManager is built by
 * initBalanceNetwork and carries trade table packets sent through dispatchEvent. Trade packets
 * sent before netManager is up wait in pendingEvents until MacsConnectListener replays them, and
 * the token that TradeTokenHandler reads from replies is attached to later table packets.
 */
package com.wellebex.winner.network;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsBalanceAddressPacket;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.config.Environment;
import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.common.net.NetworkFactory;
import com.wellebex.armo.sdk.common.timertask.ScheduledFactory;
import com.wellebex.armo.sdk.common.timertask.TimerTask;
import com.wellebex.armo.sdk.interfaces.business.IBizPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.exception.NetworkException;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.armo.sdk.interfaces.net.NetworkManager;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.advert.ConnectionLog;
import com.wellebex.winner.advert.ServerAddressManager;
import com.wellebex.winner.advert.StringUtils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MacsNetManager {
	static int connectFlag;

	/**
	 * Set true at the start of connect and cleared by MacsStatusListener under connectLock;
	 * connect waits only while it is still true, so a result that arrives first is not missed.
	 */
	static boolean connecting;
	/** Trade requests sent before the trade connection is up, in order; sent once it is. */
	static final Map<INetworkEvent, Handler> pendingEvents = Collections.synchronizedMap(new LinkedHashMap<INetworkEvent, Handler>());
	private static NetworkManager sslNetManager = null;
	/**
	 * Also nulled by MacsConnectListener on failure, which makes the next dispatchEvent build a
	 * new one.
	 */
	static NetworkManager netManager = null;
	/**
	 * Set true only by MacsConnectListener on success; while it is false, dispatchEvent queues
	 * trade events instead of posting them.
	 */
	static boolean connected = false;
	/**
	 * Holds the outcome of the latest connect attempt, written by MacsStatusListener.onConnect or
	 * set false when establishConnection throws.
	 */
	static boolean connectResult = false;
	static byte[] connectLock = new byte[0];
	private static String token;

	/**
	 * Trade packets go through dispatchEvent to netManager, not sslNetManager, with the stored
	 * token if one exists and the timeout from the "network_ssl_timeout" parameter.
	 */
	public static int sendTablePacket(TablePacket packet, Handler handler,
			boolean customTradeQueryTag) {
		INetworkEvent evt = EventFactory.getEvent();
		evt.setBizPacket(packet);
		evt.setCustomTradeQueryTag(customTradeQueryTag);
		if (!StringUtils.isEmpty(token)) {
			Log.e("MacsNetManager", "GetJYIns:set token");
			evt.setToken(token);
		}
		evt.setEventTimeOut(WinnerApplication.getInstance().getParamConfig()
				.getInt("network_ssl_timeout"));
		return dispatchEvent(evt, handler);
	}

	public static int sendTablePacketWithSub(TablePacket packet,
			Handler handler, boolean customTradeQueryTag, String subFuncNo) {
		INetworkEvent evt = EventFactory.getEvent();
		evt.setBizPacket(packet);
		// A null or blank sub function number leaves that field unset.
		if (subFuncNo != null && !subFuncNo.trim().equals("")) {
			evt.setCustonSubFunctionNo(subFuncNo);
		}
		if (!StringUtils.isEmpty(token)) {
			evt.setToken(token);
		}
		evt.setCustomTradeQueryTag(customTradeQueryTag);
		evt.setEventTimeOut(WinnerApplication.getInstance().getParamConfig()
				.getInt("network_ssl_timeout"));
		return dispatchEvent(evt, handler);
	}

	public static int sendPacket(IBizPacket packet, Handler handler) {
		INetworkEvent evt = EventFactory.getEvent();
		evt.setBizPacket(packet);
		return postEvent(evt, handler);
	}

	/**
	 * 发送带有reserved的包
	 * */
	public static int sendPacketWithReserved(IBizPacket packet,
			Handler callback, String reservedName, String reserved) {
		INetworkEvent evt = EventFactory.getEvent();
		evt.setResveredData(reservedName, reserved);
		evt.setBizPacket(packet);
		return postEvent(evt, callback);
	}

	public static int sendPacketWithListener(IBizPacket packet,
			NetworkListener listener, String subFunctionNo, Handler handler) {
		INetworkEvent evt = EventFactory.getEvent();
		evt.setBizPacket(packet);
		// The listener is registered before the event is posted, so it is in place before any
		// reply.
		if (listener != null) {
			TradeRequests.addListener(evt, subFunctionNo, listener);
		}
		return postEvent(evt, handler);
	}

	/**
	 * Creates sslNetManager on first use, but a manager created here gets no status listener,
	 * unlike in connect. A connection failure is only printed, and the event is still posted.
	 */
	public static int postEvent(INetworkEvent evt, Handler callback) {
		if (sslNetManager == null) {
			sslNetManager = NetworkFactory.getStaticNetManager();
			Environment env = new Environment();
			env.setIdentityName(DtkConfig.getInstance().getClientUnique());
			sslNetManager.setEnvironment(env);
			try {
				sslNetManager.setNetworkType(1);
				sslNetManager.establishConnection();
			} catch (NetworkException e) {
				e.printStackTrace();
			}
		}
		sslNetManager.postEvent(evt, callback);
		return evt.getEventId();
	}

	public static int sendSubscribeRequest(NetworkListener listener,
			String subjectNowcode, Handler callback) {
		INetworkEvent evt = EventFactory.getEvent();
		evt.setSubSystemNo(109);
		evt.setFunctionId(2561);
		if (listener != null) {
			TradeRequests.addListener(evt, subjectNowcode, listener);
		}
		return postEvent(evt, callback);
	}

	public static String getCurrentNetAddr() {
		if (sslNetManager != null) {
			return sslNetManager.getCurrenNetAddrString();
		}
		return null;
	}

	public static void sendBalanceAddressRequest(Handler callback) {
		sendPacket(new MacsBalanceAddressPacket(), callback);
	}

	public static void registerTimerTask(TimerTask task) {
		ScheduledFactory.regiest(task);

	}

	/**
	 * 添加推送监听
	 * */
	public static void addPushListener(NetworkListener listener) {
		// Needs sslNetManager to exist already, from an earlier postEvent or connect, else this
		// throws NullPointerException.
		sslNetManager.addPushNetworkListener(listener);
	}

	public static void setToken(String token) {
		MacsNetManager.token = token;
	}

	
    public static boolean isSuccess(INetworkEvent evt) {
        return evt.getReturnCode() == 0;
    }

	/**
	 * Rebuilds the DtkConfig address list from a comma-separated string, then starts the ssl
	 * connection and blocks until it reports. "a,b" gives two NetworkAddr entries, each with a
	 * 5-second connect timeout. A null or empty address skips all of this and returns the previous
	 * connectResult.
	 */
	public static boolean connect(String address, int timeout) {
		connecting = true;
		if (address != null && address.length() > 0) {
			ConnectionLog.log("Connction", address);
			String[] addressArr = address.split(",");
			List<NetworkAddr> networkAddrs = DtkConfig.getInstance()
					.getNetworkAddrs();
			networkAddrs.clear();
			if (networkAddrs.size() == 0) {
				for (int i = 0; i < addressArr.length; i++) {
					NetworkAddr netAddr = new NetworkAddr(addressArr[i]);
					netAddr.setConnectTimeOut(5000);
					netAddr.setKeyBytes(StringUtils.getKeyBytes());
					netAddr.setSSLPWD("YOUR_KEYSTORE_PASSWORD");
					netAddr.setLicenseBytes(StringUtils.getLicenseBytes());
					DtkConfig.getInstance().addNetworkAddr(netAddr);
				}
			}

			connectFlag = 0;
			if (sslNetManager == null) {
				sslNetManager = NetworkFactory.getStaticNetManager();
				Environment env = new Environment();
				env.setIdentityName(DtkConfig.getInstance().getClientUnique());
				sslNetManager.setEnvironment(env); // 设置环境参数
				// Set only when connect creates the manager, so MacsStatusListener can wake the
				// wait below.
				sslNetManager.setNetworkStatusListener(new MacsStatusListener());
			}
			try {
				sslNetManager.establishConnection(timeout, connectFlag);
			} catch (NetworkException e) {
				e.printStackTrace();
				connectResult = false;
				connecting = false;
			}
			// The wait has no time limit and ends only when onConnect notifies. It is skipped if
			// the result already arrived or establishConnection threw.
			synchronized (connectLock) {
				if (connecting) {
					try {
						connectLock.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return connectResult;
	}

	public static int sendBizPacket(IBizPacket packet, Handler handler) {
		INetworkEvent evt = EventFactory.getEvent();
		evt.setBizPacket(packet);
		return postEvent(evt, handler);
	}

	/**
	 * When not connected, it starts the trade connection if needed and queues the event with its
	 * unwrapped handler, which is wrapped at replay. When connected, it wraps the handler on its
	 * own looper, so callback must not be null. It returns -1 only if netManager is null at that
	 * point.
	 */
	public static int dispatchEvent(INetworkEvent evt, Handler callback) {
		int eventId = -1;
		if (!connected) {// 建立连接重新发送
			initBalanceNetwork();
			// Keyed by event in insertion order, so an event queued twice keeps its first place
			// and takes the latest handler.
			pendingEvents.put(evt, callback);
			eventId = evt.getEventId();
		} else {
			callback = new TradeTokenHandler(callback, callback.getLooper());
			if (netManager != null) {
				netManager.postEvent(evt, callback);
			} else if (netManager == null) {
				return eventId;
			}
			eventId = evt.getEventId();
		}
		return eventId;
	}

	public static void closeSslNetwork() {
		if (sslNetManager != null) {
			sslNetManager.terminate();
		}
		sslNetManager = null;
		closeBalanceNetwork();
	}

	public static void unregisterTimerTask(TimerTask task) {
		if (task != null) {
			ScheduledFactory.unRegiest(task);
		}
	}

	/**
	 * Queued trade events are dropped, never sent.
	 */
	public static void closeBalanceNetwork() {
		if (netManager != null) {
			netManager.terminate();
		}
		netManager = null;
		connected = false;
		pendingEvents.clear();
	}

	/**
	 * Does nothing while netManager exists. If the load-balance parameter is set and
	 * ServerAddressManager has no addresses, it shows a toast and leaves netManager null, so a
	 * later dispatchEvent tries again.
	 */
	public static void initBalanceNetwork() {
		if (netManager == null) {
			// 创建通信器
			netManager = NetworkFactory.getNetManager();
			Environment env = new Environment();
			env.setIdentityName(DtkConfig.getInstance().getClientUnique());
			netManager.setEnvironment(env); // 设置环境参数
			if (WinnerApplication.getInstance().getParamConfig()
					.getBoolean("site_use_load_balance_protocol")) {
				List<NetworkAddr> addrs = ServerAddressManager.getInstance()
						.getAddresses(0);
				if (addrs == null || addrs.size() == 0) {
					Toast.makeText(DtkConfig.getInstance()
							.getApplicationContext(), "交易服务器地址有误！",
							Toast.LENGTH_LONG).show();
					netManager = null;
					return;
				}
				netManager.setSslNetworkAddrList(addrs);
				netManager.setBalanceProtocol(true);
			} else {
				netManager.setNetworkAddrList(DtkConfig.getInstance()
						.getNetworkAddrs());
				netManager.setBalanceProtocol(false);
			}
			// This listener replays pendingEvents once the link is up.
			netManager.setNetConnStatusListener(new MacsConnectListener());
			try {
				netManager.setNetworkType(3);
				netManager.establishConnection();
			} catch (NetworkException e) {
				e.printStackTrace();
			}
		}
	}

	public static int getTotalFlux() {
		int total = 0;
		if (sslNetManager != null) {
			total += sslNetManager.getFlux();
		}
		if (netManager != null) {
			total += netManager.getFlux();
		}
		return total;
	}

	public static void resetFlux() {
		if (sslNetManager != null) {
			sslNetManager.resetFlux();
		}
		if (netManager != null) {
			netManager.resetFlux();
		}
	}
}
