/*
 * Runs off the main thread to work out the server address, open the market connection, and then
 * either ask for a balance address or start the login sequence. The address comes from the runtime
 * config site_current, may be replaced by a SiteOfferManager offer, or is built from a resolved
 * host. A failed connect is reported through the activity's network-error screen or connect-failed
 * dialog. A successful connect sends requests whose replies arrive at SplashMessageHandler.
 */
package com.wellebex.winner.application.hsactivity.splash;

import com.wellebex.armo.sdk.common.util.NetworkUtils;
import com.wellebex.winner.advert.SiteOfferManager;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.MacsNetManager;

class ServerConnectThread extends Thread {
	final SplashActivity activity;
	
	ServerConnectThread(SplashActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		WinnerApplication.getInstance().prepareNetwork();
		String server;
		
		activity.postStatus("连接服务器");
		// Schedules progressStepTask 100 ms after the status update, before the blocking connect starts.
		activity.handler.postDelayed(activity.progressStepTask, 100);
		
		server = activity.app.getRuntimeConfig().getConfig("site_current");
		int count;
		// balanceAddressType is parsed on each check, so a non-numeric value throws. Types other
		// than 1 and 2 use site_current unchanged.
		if (Integer.parseInt(activity.balanceAddressType) == 1) {
			count = activity.app.getParamConfig().getInt("site_random_count");
			if (StringUtils.isNullOrEmpty(server)) {
				server = SiteOfferManager.getInstance().fetchOffer(0);
				WinnerApplication.getInstance().getRuntimeConfig().setConfig("site_current", server);
			} else {
				// When a site is already stored, a positive site_random_count fetches a new offer,
				// and zero or less keeps the stored site.
				if (count > 0) {
					server = SiteOfferManager.getInstance().fetchOffer(count);
					WinnerApplication.getInstance().getRuntimeConfig().setConfig("site_current", server);
				}
			}
			
			String networkType = activity.app.getRuntimeConfig().getConfig("network_type");
			// network_type must be non-null here. "tcp" sets connectMode 1, anything else sets 0.
			if (networkType.equals("tcp")) {
				activity.connectMode = 1;
			} else {
				activity.connectMode = 0;
			}
		} else if (Integer.parseInt(activity.balanceAddressType) == 2) {
			String host = activity.resolveHost(server);
			// Example: host h becomes h:7001,h:7002,h:7003,h:7004.
			server = host + ":7001," + host + ":7002," + host + ":7003," + host + ":7004";
		}
		
		boolean connected = MacsNetManager.connect(server,
				activity.app.getRuntimeConfig().getConfig("network_type").equals("tcp") ? 1 : 0);
		if (!connected) {
			activity.postStatus("连接服务器失败!");
			
			if (!NetworkUtils.isNetworkAvailable()) {
				activity.showNetworkError(false);
			} else {
				activity.showConnectFailedDialog();
			}
			return;
		} else {
			// SplashMessageHandler handles the balance-address reply, reconnects and runs the
			// startup steps itself.
			if (activity.useLoadBalance) {
				MacsNetManager.sendBalanceAddressRequest(activity.handler);
				return;
			}
			
			activity.postStatus("启动中...");
			activity.handler.postDelayed(activity.progressStepTask, 100);
			activity.autoRegister();
			activity.app.getParamConfig().requestParams(activity.handler);
			activity.initData();
			activity.queryMyStocks();
			// splash_out_time is in seconds, so 10 gives 10000 ms. The parameter reply in
			// SplashMessageHandler removes this timeout.
			activity.handler.postDelayed(activity.loadTimeoutTask,
					activity.app.getParamConfig().getInt("splash_out_time") * 1000);
		}
	}
}
