/*
 * Turns each available-amount reply for the batch purchase screen into a stored amount. The reply
 * body is read as a TablePacket, and its enable_amount field is saved under every stock code whose
 * recorded request ID equals the event ID. The activity then redraws the hints. Network errors
 * only raise a toast with the event's error text.
 */
package com.wellebex.winner.quote.ipo;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.advert.StringUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * One handler is shared by all batch queries. It matches each reply to a stock code through the
 * request IDs in activity.enableAmountRequestIds.
 */
class EnableAmountHandler extends AsyncHandler {

	final PurchaseAllActivity activity;

	EnableAmountHandler(PurchaseAllActivity activity) {
		super();
		this.activity = activity;
	}

	
	@Override
	public void onEvent(INetworkEvent networkEvent) {
		StringUtils.showToast(networkEvent.getErrorInfo());
	}


	@Override
	public void onResponse(Message msg) {
		INetworkEvent networkEvent = (INetworkEvent) msg.obj;
		TablePacket table = new TablePacket(networkEvent.getMessageBody());
		int requestId = networkEvent.getEventId();
		Iterator<Entry<String, Integer>> iter=activity.enableAmountRequestIds.entrySet().iterator();
		Map.Entry<String, Integer> entry;
		while(iter.hasNext()){
			entry=iter.next();
			String key=entry.getKey();
			int value=entry.getValue();
			// Every matching entry is updated, so two codes recorded with the same ID both take
			// this reply's amount.
			if(value==requestId){
				String enableAmount = table.getInfoByParam("enable_amount");
				activity.enableAmounts.put(key, enableAmount);
				// applyEnableAmounts re-applies every stored amount, not only the one for this
				// code.
				activity.applyEnableAmounts();
			}
		}
	}

	
	@Override
	public void onStart() {
		
	}

}
