package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.winner.network.TradeRequests;

/**
 * "确定" of the confirm: with the quote of the typed code at hand the request goes at once, else the quote is asked
 * first and the request goes when it has come.
 */
class PositiveDialogListener implements DialogInterface.OnClickListener {
    final AbstractFundActivity activity;

    PositiveDialogListener(AbstractFundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String code = activity.fundCodeEdit.getText().toString();
        if (activity.quoteQuery != null && code.equals(activity.lastFundCode)) {
            activity.refreshAfterQuery();
        } else {
            activity.pendingRefresh = true;
            FundQuoteQuery query = new FundQuoteQuery();
            query.setFundCode(code);
            TradeRequests.sendRequest(query, activity.callbackHandler);
        }
    }
}
