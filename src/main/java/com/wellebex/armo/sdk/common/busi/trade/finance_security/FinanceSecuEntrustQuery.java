/*
 * Query of today's product entrusts on subsystem 103. query_mode is its only request field and is
 * sent as given, and rows are read through TradeQuery.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** Today's product entrusts (10415; the stand-in's id). */
public class FinanceSecuEntrustQuery extends TradeQuery {
    public static final int FUNCTION_ID = 10415;

    public FinanceSecuEntrustQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public FinanceSecuEntrustQuery(byte[] body) {
        super(body);
    }

    public void setQueryMode(String value) {
        setInfoByParam("query_mode", value);
    }
}
