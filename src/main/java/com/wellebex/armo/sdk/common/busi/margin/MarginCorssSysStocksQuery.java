package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The stocks that may move between the other system's account and the credit account (28036), in the direction asked. */
public class MarginCorssSysStocksQuery extends TradeQuery {
    public static final int FUNCTION_ID = 28036;

    public MarginCorssSysStocksQuery() {
        super(112, FUNCTION_ID);
    }

    public MarginCorssSysStocksQuery(byte[] body) {
        super(body);
    }
}
