/*
 * Builds and reads the intention-quote query: the no-argument constructor starts a request under
 * TradePacket.SUBSYSTEM_NO with function 10496, and the three setters fill the prod_code,
 * prod_type and trans_type filters. The byte-array constructor passes a received body straight to
 * TradeQuery.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The intention quotes (10496; the stand-in's id). */
public class FinanceSecuIntentQuoteQuery extends TradeQuery {
    public static final int FUNCTION_ID = 10496;

    public FinanceSecuIntentQuoteQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public FinanceSecuIntentQuoteQuery(byte[] body) {
        super(body);
    }

    public void setProdCode(String value) {
        setInfoByParam("prod_code", value);
    }

    public void setProdType(String value) {
        setInfoByParam("prod_type", value);
    }

    public void setTransType(String value) {
        setInfoByParam("trans_type", value);
    }
}
