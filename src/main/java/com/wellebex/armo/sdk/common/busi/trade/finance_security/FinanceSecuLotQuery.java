/*
 * Queries held product shares. The empty constructor addresses function 10451 in the trade
 * subsystem, and setProdCode narrows the request to one product. getEnableAmount reads
 * enable_amount as a raw String from a reply built through the byte-array constructor.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The product shares held (10451). */
public class FinanceSecuLotQuery extends TradeQuery {
    public static final int FUNCTION_ID = 10451;

    public FinanceSecuLotQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public FinanceSecuLotQuery(byte[] body) {
        super(body);
    }

    public void setProdCode(String value) {
        setInfoByParam("prod_code", value);
    }

    public String getEnableAmount() {
        return getInfoByParam("enable_amount");
    }
}
