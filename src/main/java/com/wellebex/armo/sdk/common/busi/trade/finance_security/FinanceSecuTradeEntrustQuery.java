/*
 * A query for function 10494 in the trade subsystem. The caller chooses which entrusts come back
 * through the query_mode field, and reads the reply through the inherited parameter access.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** Today's transfer entrusts (10494; the stand-in's id). */
public class FinanceSecuTradeEntrustQuery extends TradeQuery {
    public static final int FUNCTION_ID = 10494;

    public FinanceSecuTradeEntrustQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public FinanceSecuTradeEntrustQuery(byte[] body) {
        super(body);
    }

    public void setQueryMode(String value) {
        setInfoByParam("query_mode", value);
    }
}
