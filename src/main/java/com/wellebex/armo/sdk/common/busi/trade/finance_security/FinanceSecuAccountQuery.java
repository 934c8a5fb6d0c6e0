/*
 * Query of the product accounts already opened, on subsystem 103. It adds no fields, so rows and
 * listed columns come through TradeQuery.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The product accounts opened at the companies (10450). */
public class FinanceSecuAccountQuery extends TradeQuery {
    public static final int FUNCTION_ID = 10450;

    public FinanceSecuAccountQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public FinanceSecuAccountQuery(byte[] body) {
        super(body);
    }
}
