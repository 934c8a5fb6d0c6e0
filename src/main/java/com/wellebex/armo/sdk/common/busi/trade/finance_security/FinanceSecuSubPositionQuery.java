/*
 * Carries function 10076 in the trade subsystem and adds no field accessors. Reply fields must be
 * read through the inherited getInfoByParam on a packet built from bytes.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The broker product shares (10076; the stand-in's id). */
public class FinanceSecuSubPositionQuery extends TradeQuery {
    public static final int FUNCTION_ID = 10076;

    public FinanceSecuSubPositionQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public FinanceSecuSubPositionQuery(byte[] body) {
        super(body);
    }
}
