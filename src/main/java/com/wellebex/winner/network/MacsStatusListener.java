/*
 * Status listener that connect sets on sslNetManager: onConnect records the result, calls
 * ConnectionHelper on success and wakes the thread waiting in connect.
 */
package com.wellebex.winner.network;

import com.wellebex.armo.sdk.interfaces.net.NetworkManager;
import com.wellebex.armo.sdk.interfaces.net.NetworkStatusListener;
import com.wellebex.winner.autopush.ConnectionHelper;

final class MacsStatusListener implements NetworkStatusListener {

	@Override
	public void onAuthenticate(int authResult) {

	}

	@Override
	public void onClose(NetworkManager manager) {

	}

	@Override
	public void onConnect(NetworkManager networkmanager, boolean result) {
		if (result) {
			ConnectionHelper.onConnected();
		}
		MacsNetManager.connectResult = result;
		// Because connecting is notified and cleared under the same lock, connect either skips its
		// wait or is already waiting.
		synchronized (MacsNetManager.connectLock) {
			MacsNetManager.connectLock.notify();
			MacsNetManager.connecting = false;
		}
	}
}
