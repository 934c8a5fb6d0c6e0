/*
 * Tracks the trade connection that initBalanceNetwork creates and replays the trade requests
 * queued while it was down. On failure it clears the connection and drops the queue, so the next
 * dispatchEvent starts a fresh one. On success it marks the link up and sends the queued requests
 * in insertion order.
 */
package com.wellebex.winner.network;

import android.os.Handler;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetConnStatusListener;
import com.wellebex.winner.application.base.WinnerApplication;

import java.util.Map;

final class MacsConnectListener implements NetConnStatusListener {
	@Override
	public void onConnectFailed(int errorCode) {
		MacsNetManager.connected = false;
		MacsNetManager.netManager = null;
		MacsNetManager.pendingEvents.clear();
	}

	@Override
	public void onConnectSuccess(int connectType) {
        // connected is still false here, so this packet goes through dispatchEvent into
        // pendingEvents and is replayed below with the rest.
        if (WinnerApplication.getInstance().getTradeManager().getAccounts().size() > 0) {
        	Handler handler = new Handler(WinnerApplication.getInstance().getApplicationContext().getMainLooper());
            TablePacket packet = new TablePacket(104, 233);
            MacsNetManager.sendTablePacket(packet, handler, false);
        }
         
		MacsNetManager.connected = true;
		// Iterating a synchronized map needs its own lock, so a dispatchEvent that queues at the
		// same time cannot disturb the loop.
		synchronized (MacsNetManager.pendingEvents) {
			for (Map.Entry<INetworkEvent, Handler> pending : MacsNetManager.pendingEvents.entrySet()) {
				Handler pendingHandler = new TradeTokenHandler(
						pending.getValue(),
						pending.getValue().getLooper());
				MacsNetManager.netManager.postEvent(pending.getKey(),
						pendingHandler);
			}
			MacsNetManager.pendingEvents.clear();
		}
	}

	@Override
	public void onConnectClosed(int reason) {
	}

	@Override
	public void onConnectStatusChanged(int status) {
	}

	@Override
	public void onReConnect(int count) {
	}
}
