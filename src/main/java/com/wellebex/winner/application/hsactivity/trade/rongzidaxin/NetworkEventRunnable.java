/*
 * Carries one network event that TradeHandler.onResponse posts to itself. A null event goes to
 * onError, a non-zero return code goes to onEvent, and each successful reply is passed to one of
 * the activity's handlers.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

class NetworkEventRunnable implements Runnable {
	final TradeHandler handler;
	final INetworkEvent event;

	NetworkEventRunnable(TradeHandler tradeHandler, INetworkEvent rec) {
		handler = tradeHandler;
		event = rec;
	}

	// dispatches the response by its function id
	@Override
	public void run() {
		if (event == null) {
			handler.onError();
		} else if (event.getReturnCode() != 0) {
			handler.onEvent(event);
		} else if (event.getFunctionId() == 217) {
			handler.activity.handleStockQuery(event);
		} else if (event.getFunctionId() == 407) {
			handler.activity.handleStockholder(event);
		} else if (event.getFunctionId() == handler.activity.orderFunctionId) {
			handler.activity.handleEntrustResult(event);
		} else {
			handler.activity.handleEvent(event);
		}
	}
}
