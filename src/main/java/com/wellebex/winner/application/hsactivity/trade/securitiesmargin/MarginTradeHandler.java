/*
 * Stores successful margin-menu replies on the current trade session as tables, picked by function
 * id, so other screens can read them from the session.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.LoginInfo;

/** The margin menu's replies: the stocks that may be pledged (715) and the credit assets (705), kept in the session. */
class MarginTradeHandler extends AsyncHandler {
	final MarginTradeActivity activity;

	MarginTradeHandler(MarginTradeActivity activity) {
		super(true);
		this.activity = activity;
	}

	@Override
	public void onResponse(Message msg) {
		INetworkEvent event = (INetworkEvent) msg.obj;
		// A nonzero return code drops the reply silently and the session keeps its earlier table.
		if (event.getReturnCode() != 0) {
			return;
		}
		LoginInfo session = WinnerApplication.getInstance().getTradeManager().getCurrentSession();
		TradeQuery query = new TradeQuery(event.getMessageBody());
		if (event.getFunctionId() == 715) {
			session.setGuaranteeStocks(query);
		} else {
			// Every successful reply other than 715 is stored as the credit assets.
			session.setCreditAssets(query);
		}
	}
}
