/*
 * Queries the financing debts through function 720 of subsystem 112, where each setter adds one
 * text parameter before sending.
 */
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The financing debts one by one (720), between two dates when they are given. */
public class MarginFinDebitDetailsQuery extends TradeQuery {
    public static final int FUNCTION_ID = 720;

    public MarginFinDebitDetailsQuery() {
        super(112, FUNCTION_ID);
    }

    public MarginFinDebitDetailsQuery(byte[] body) {
        super(body);
    }

    /**
     * The date text is passed on exactly as given, with no check of its format here.
     */
    public void setStartDate(String value) {
        setInfoByParam("start_date", value);
    }

    public void setEndDate(String value) {
        setInfoByParam("end_date", value);
    }

    public void setQueryType(String value) {
        setInfoByParam("query_type", value);
    }
}
