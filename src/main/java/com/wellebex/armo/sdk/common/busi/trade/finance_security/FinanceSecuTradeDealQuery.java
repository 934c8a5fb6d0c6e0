/*
 * A query for function 10495 in the trade subsystem. The class adds nothing beyond the id, so
 * reply rows must be read through the inherited parameter access.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** Today's transfer deals (10495; the stand-in's id). */
public class FinanceSecuTradeDealQuery extends TradeQuery {
    public static final int FUNCTION_ID = 10495;

    public FinanceSecuTradeDealQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public FinanceSecuTradeDealQuery(byte[] body) {
        super(body);
    }
}
