/*
 * Query of transfer entrusts over a date range on subsystem 103. begin_date and end_date are
 * passed through untouched, with no format or order check, and the reply rows and titles come from
 * TradeQuery.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The transfer entrusts between two dates (10497; the stand-in's id). */
public class FinanceSecuHistoryTradeEntrustQuery extends TradeQuery {
    public static final int FUNCTION_ID = 10497;

    public FinanceSecuHistoryTradeEntrustQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public FinanceSecuHistoryTradeEntrustQuery(byte[] body) {
        super(body);
    }

    public void setBeginDate(String value) {
        setInfoByParam("begin_date", value);
    }

    public void setEndDate(String value) {
        setInfoByParam("end_date", value);
    }
}
