package com.wellebex.winner.application.hsactivity.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.winner.application.hsactivity.base.callback.FieldKey;
import com.wellebex.winner.network.TradeRequests;

/** The fund code typed: until it has six digits the fund shown is cleared; then that fund's quote is asked (7413). */
class FundCodeListener implements FieldKey {
    final AbstractFundActivity activity;

    FundCodeListener(AbstractFundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence text) {
        String code = text.toString();
        activity.onCodeChanged(code);
        if (code.length() < 6) {
            activity.clearFundInfo();
        } else if (!code.equals(activity.lastFundCode)) {
            activity.showProgressDialog();
            FundQuoteQuery query = new FundQuoteQuery();
            query.setFundCode(code);
            TradeRequests.sendRequest(query, activity.callbackHandler);
        }
    }
}
