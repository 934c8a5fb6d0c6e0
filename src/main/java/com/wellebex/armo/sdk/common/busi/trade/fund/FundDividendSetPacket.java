/*
 * Request for function 7406 on TradePacket, filled only through setters. The fund is identified by
 * code, company, charge type, transaction account and stock account before the dividend choice is
 * set.
 */
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** Sets the dividend method of a fund (7406): 0 reinvest, 1 cash. */
public class FundDividendSetPacket extends TradePacket {
    public static final int FUNCTION_ID = 7406;

    public FundDividendSetPacket() {
        super(FUNCTION_ID);
    }

    public FundDividendSetPacket(byte[] body) {
        super(body);
    }

    public void setFundCode(String value) {
        setInfoByParam("fund_code", value);
    }

    public void setFundCompany(String value) {
        setInfoByParam("fund_company", value);
    }

    public void setChargeType(String value) {
        setInfoByParam("charge_type", value);
    }

    public void setTransAccount(String value) {
        setInfoByParam("trans_account", value);
    }

    public void setStockAccount(String value) {
        setInfoByParam("stock_account", value);
    }

    /**
     * The name differs from its key: setDivFlag writes the dividendmethod field, and the value
     * goes in unchecked, so only the codes named above should be passed.
     */
    public void setDivFlag(String value) {
        setInfoByParam("dividendmethod", value);
    }
}
