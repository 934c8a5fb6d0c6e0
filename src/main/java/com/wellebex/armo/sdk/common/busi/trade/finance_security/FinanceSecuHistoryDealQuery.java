/*
 * Query of transfer deals over a date range on subsystem 103. begin_date and end_date are sent as
 * the given strings, and neither their format nor their order is checked here.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The transfer deals between two dates (10498; the stand-in's id). */
public class FinanceSecuHistoryDealQuery extends TradeQuery {
    public static final int FUNCTION_ID = 10498;

    public FinanceSecuHistoryDealQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public FinanceSecuHistoryDealQuery(byte[] body) {
        super(body);
    }

    public void setBeginDate(String value) {
        setInfoByParam("begin_date", value);
    }

    public void setEndDate(String value) {
        setInfoByParam("end_date", value);
    }
}
