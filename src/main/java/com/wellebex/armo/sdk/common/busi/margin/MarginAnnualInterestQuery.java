package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The annual rates of financing and short selling (729). */
public class MarginAnnualInterestQuery extends TradeQuery {
    public static final int FUNCTION_ID = 729;

    public MarginAnnualInterestQuery() {
        super(112, FUNCTION_ID);
    }

    public MarginAnnualInterestQuery(byte[] body) {
        super(body);
    }
}
