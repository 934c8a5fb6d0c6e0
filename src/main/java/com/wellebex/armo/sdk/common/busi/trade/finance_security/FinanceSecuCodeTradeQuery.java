/*
 * Query of products traded by transfer, on subsystem 103 with id 10480. It adds no fields, so all
 * reading goes through TradeQuery's rows and titles.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The products that trade by transfer (10480; the stand-in's id). */
public class FinanceSecuCodeTradeQuery extends TradeQuery {
    public static final int FUNCTION_ID = 10480;

    public FinanceSecuCodeTradeQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public FinanceSecuCodeTradeQuery(byte[] body) {
        super(body);
    }
}
