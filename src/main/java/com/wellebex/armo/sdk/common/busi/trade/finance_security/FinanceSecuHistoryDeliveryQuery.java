/*
 * Query of deliveries over a date range on subsystem 103. Both dates go out as plain strings,
 * unchecked for format or order, and the reply rows are read through TradeQuery.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The deliveries between two dates (10499; the stand-in's id). */
public class FinanceSecuHistoryDeliveryQuery extends TradeQuery {
    public static final int FUNCTION_ID = 10499;

    public FinanceSecuHistoryDeliveryQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public FinanceSecuHistoryDeliveryQuery(byte[] body) {
        super(body);
    }

    public void setBeginDate(String value) {
        setInfoByParam("begin_date", value);
    }

    public void setEndDate(String value) {
        setInfoByParam("end_date", value);
    }
}
