package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The cash kept back from the cash product (7470): the amount and when it was set. */
public class CashProductWithdrawQuery extends TradeQuery {
    public static final int FUNCTION_ID = 7470;

    public CashProductWithdrawQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public CashProductWithdrawQuery(byte[] body) {
        super(body);
    }

    public String getFundCode() {
        return getInfoByParam("fund_code");
    }

    public String getOfcashBalance() {
        return getInfoByParam("ofcash_balance");
    }
}
