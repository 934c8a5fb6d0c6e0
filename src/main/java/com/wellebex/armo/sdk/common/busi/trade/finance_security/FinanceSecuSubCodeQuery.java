/*
 * Broker product query for function 10070 in the trade subsystem. A request is narrowed by setting
 * prod_type or prod_code. A reply parsed from bytes exposes ten fields: name, end date,
 * prodpre_ratio, prodta_no, prodrisk_level, type, the IPO begin and end dates, enable balance and
 * serial number, each read straight from its own named field.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The broker products (10070): by code, or the list of a type. */
public class FinanceSecuSubCodeQuery extends TradeQuery {
    public static final int FUNCTION_ID = 10070;

    public FinanceSecuSubCodeQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public FinanceSecuSubCodeQuery(byte[] body) {
        super(body);
    }

    public void setProdType(String value) {
        setInfoByParam("prod_type", value);
    }

    public void setProdCode(String value) {
        setInfoByParam("prod_code", value);
    }

    /**
     * Every getter returns the field's raw String, so any parsing of dates, ratios or balances
     * falls to the caller.
     */
    public String getProdName() {
        return getInfoByParam("prod_name");
    }

    public String getProdEndDate() {
        return getInfoByParam("prod_end_date");
    }

    public String getProdpreRatio() {
        return getInfoByParam("prodpre_ratio");
    }

    public String getProdtaNo() {
        return getInfoByParam("prodta_no");
    }

    public String getProdriskLevel() {
        return getInfoByParam("prodrisk_level");
    }

    /**
     * This getter reads the same prod_type key that setProdType writes.
     */
    public String getProdType() {
        return getInfoByParam("prod_type");
    }

    public String getIpoBeginDate() {
        return getInfoByParam("ipo_begin_date");
    }

    public String getIpoEndDate() {
        return getInfoByParam("ipo_end_date");
    }

    public String getEnableBalance() {
        return getInfoByParam("enable_balance");
    }

    public String getSerialNo() {
        return getInfoByParam("serial_no");
    }
}
