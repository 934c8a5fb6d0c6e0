/*
 * Lists the cash product's daily profit through query function 28414 between begin_date and
 * end_date. The class declares no getters, so the rows are read through inherited members.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The cash product's daily profit between two dates (28414). */
public class CashProductHisProfitQuery extends TradeQuery {
    public static final int FUNCTION_ID = 28414;

    public CashProductHisProfitQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public CashProductHisProfitQuery(byte[] body) {
        super(body);
    }

    /**
     * Set begin_date and end_date together; each goes in the request as the given string.
     */
    public void setBeginDate(String value) {
        setInfoByParam("begin_date", value);
    }

    public void setEndDate(String value) {
        setInfoByParam("end_date", value);
    }
}
