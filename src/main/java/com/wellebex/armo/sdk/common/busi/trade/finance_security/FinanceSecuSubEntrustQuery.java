package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The broker product entrusts (10074; no packet of the code names the id, the stand-in's). */
public class FinanceSecuSubEntrustQuery extends TradeQuery {
    public static final int FUNCTION_ID = 10074;

    public FinanceSecuSubEntrustQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public FinanceSecuSubEntrustQuery(byte[] body) {
        super(body);
    }

    public void setAllotNo(String value) {
        setInfoByParam("allot_no", value);
    }

    public void setQueryMode(String value) {
        setInfoByParam("query_mode", value);
    }
}
