package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The short-sale debts by stock (722): the amounts to return. */
public class MarginSloDebitQuery extends TradeQuery {
    public static final int FUNCTION_ID = 722;

    public MarginSloDebitQuery() {
        super(112, FUNCTION_ID);
    }

    public MarginSloDebitQuery(byte[] body) {
        super(body);
    }
}
