/*
 * Holds a trade query result and, when run, passes it to the activity's positionListView through
 * fillQuery.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

class TradeQueryRunnable implements Runnable{

	final TradeQuery query ;
	final RZDXTradeBaseActivity activity ;
	
	TradeQueryRunnable(RZDXTradeBaseActivity activity,TradeQuery query) {
		this.query = query ;
		this.activity = activity ;
	}
	
	@Override
	public void run() {
		activity.positionListView.fillQuery(query);
	}
	
}
