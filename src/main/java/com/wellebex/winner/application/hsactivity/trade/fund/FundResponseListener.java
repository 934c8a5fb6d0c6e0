/*
 * Takes the reply to the client's e-contract convention rights query and stores the
 * etcconvention_rights value in the current session's user info, where other screens can read it.
 * A refused reply stores nothing, so any earlier value stays.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.application.base.WinnerApplication;

/** The e-contract convention's rights of the client (28594), kept in the session once they came. */
class FundResponseListener extends AsyncHandler {
    final AbstractFundActivity activity;

    FundResponseListener(AbstractFundActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void onResponse(Message msg) {
        INetworkEvent event = (INetworkEvent) msg.obj;
        // Neither branch shows anything to the user, not even an error.
        if (event.getReturnCode() == 0) {
            String rights = new TradeQuery(event.getMessageBody()).getInfoByParam("etcconvention_rights");
            // A missing field is stored as an empty string, so the key is always present after a
            // successful reply.
            WinnerApplication.getInstance().getTradeManager().getCurrentSession().getUserInfo()
                    .put("etcconvention_rights", rights == null ? "" : rights);
        }
    }
}
