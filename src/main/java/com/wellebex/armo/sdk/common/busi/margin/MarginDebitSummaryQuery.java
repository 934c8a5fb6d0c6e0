package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/**
 * The financing debt to repay in cash, and the money that may repay it (709). No code names its function id; the id
 * is the stand-in's.
 */
public class MarginDebitSummaryQuery extends TradeQuery {
    public static final int FUNCTION_ID = 709;

    public MarginDebitSummaryQuery() {
        super(112, FUNCTION_ID);
    }

    public MarginDebitSummaryQuery(byte[] body) {
        super(body);
    }

    public void setMoneyType(String value) {
        setInfoByParam("money_type", value);
    }
}
