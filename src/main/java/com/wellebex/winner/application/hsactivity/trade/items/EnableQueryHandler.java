/*
 * Fills TradeEnableEntrustView's available funds and each exchange's quota from query replies,
 * reading every row of a reply in turn. Refused replies are ignored without any message.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;

/** The replies of TradeEnableEntrustView: the funds (405) and the new-share quota of each exchange (28525). */
class EnableQueryHandler extends AsyncHandler {
    final TradeEnableEntrustView view;

    EnableQueryHandler(TradeEnableEntrustView view) {
        super(true);
        this.view = view;
    }

    @Override
    public void onResponse(Message msg) {
        INetworkEvent event = (INetworkEvent) msg.obj;
        if (event.getReturnCode() != 0) {
            // The fields keep any earlier values.
            return;
        }
        TradeQuery query = new TradeQuery(event.getMessageBody());
        for (int i = 0; i < query.getRowCount(); i++) {
            query.setIndex(i);
            // A 405 reply sets the funds; if it has several rows, the last row's enable_balance is
            // the one that stays.
            if (event.getFunctionId() == 405) {
                view.enableMoneyView.setText(query.getInfoByParam("enable_balance"));
            } else if ("1".equals(query.getInfoByParam("exchange_type"))) {
                view.haEnableView.setText(query.getInfoByParam("enable_amount"));
            } else if ("2".equals(query.getInfoByParam("exchange_type"))) {
                view.saEnableView.setText(query.getInfoByParam("enable_amount"));
            }
        }
    }
}
