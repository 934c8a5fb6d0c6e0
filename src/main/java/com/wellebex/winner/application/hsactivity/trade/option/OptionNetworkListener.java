package com.wellebex.winner.application.hsactivity.trade.option;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;

/** Hands the pushed prices of the T-report's legs (1039), heard on the network's thread, to the entrust on the screen's. */
class OptionNetworkListener extends NetworkListener {
	final OptionEntrust entrust;

	OptionNetworkListener(OptionEntrust entrust) {
		this.entrust = entrust;
	}

	@Override
	public void onNetResponse(final INetworkEvent event) {
		if (event.getFunctionId() == 1039 && entrust.entries != null) {
			entrust.getHandler().post(new Runnable() {
				@Override
				public void run() {
					entrust.handleEvent(event);
				}
			});
		}
	}
}
