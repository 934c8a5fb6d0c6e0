/*
 * A query for function 10601 in the trade subsystem. setProdType writes prod_type, the same key
 * the product queries in this package use, to pick which companies are listed.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The product companies (10601) of a product type. */
public class FundCompanyQueryPacket extends TradeQuery {
    public static final int FUNCTION_ID = 10601;

    public FundCompanyQueryPacket() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public FundCompanyQueryPacket(byte[] body) {
        super(body);
    }

    public void setProdType(String value) {
        setInfoByParam("prod_type", value);
    }
}
