package com.wellebex.winner.network;

import android.os.Handler;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.net.NetConnStatusListener;
import com.wellebex.winner.application.base.WinnerApplication;

final class MacsConnectListener implements NetConnStatusListener {
	@Override
	public void onConnectFailed(int errorCode) {
		MacsNetManager.connected = false;
		MacsNetManager.netManager = null;
		MacsNetManager.pendingEvent = null;
		MacsNetManager.pendingHandler = null;
	}

	@Override
	public void onConnectSuccess(int connectType) {
        if (WinnerApplication.getInstance().getTradeManager().getAccounts().size() > 0) {
        	Handler handler = new Handler(WinnerApplication.getInstance().getApplicationContext().getMainLooper());
            TablePacket packet = new TablePacket(104, 233);
            MacsNetManager.sendTablePacket(packet, handler, false);
        }
         
		MacsNetManager.connected = true;
		if (MacsNetManager.pendingEvent != null) {
			MacsNetManager.pendingHandler = new TradeTokenHandler(
					MacsNetManager.pendingHandler,
					MacsNetManager.pendingHandler.getLooper());
			MacsNetManager.netManager.postEvent(MacsNetManager.pendingEvent,
					MacsNetManager.pendingHandler);
			MacsNetManager.pendingEvent = null;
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
