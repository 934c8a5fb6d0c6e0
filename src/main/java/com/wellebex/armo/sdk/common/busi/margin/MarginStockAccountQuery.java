package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The credit stock accounts (407 of the credit subsystem). */
public class MarginStockAccountQuery extends TradeQuery {
    public static final int FUNCTION_ID = 407;

    public MarginStockAccountQuery() {
        super(112, FUNCTION_ID);
    }

    public MarginStockAccountQuery(byte[] body) {
        super(body);
    }
}
