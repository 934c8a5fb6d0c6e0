/*
 * Parses each reply into a new TradeQuery stored as the calendar activity's calendarQuery, and is
 * set before runOnUiThread so TradeQueryRefreshRunnable reads the new value.
 */
package com.wellebex.winner.quote.ipo;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;

 class TradeQueryHandler extends AsyncHandler {

    final IPOCalendarActivity activity;

    TradeQueryHandler(IPOCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onResponse(Message msg) {
        INetworkEvent event = (INetworkEvent) msg.obj;
        activity.calendarQuery = new TradeQuery(event.getMessageBody());
        activity.runOnUiThread(new TradeQueryRefreshRunnable(this));
    }

}
