/*
 * Subscription of a securities product, function 10411, with no request setters. A reply parsed
 * from bytes yields the serial number, product fields and enable balance. Its getters are a subset
 * of FinanceSecuSubSubscription's: it lacks prod_type and the two IPO dates, which must otherwise
 * be read through getInfoByParam.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** A subscription of a securities product (10411). */
public class FinanceSecuSubscription extends TradePacket {
    public static final int FUNCTION_ID = 10411;

    public FinanceSecuSubscription() {
        super(FUNCTION_ID);
    }

    public FinanceSecuSubscription(byte[] body) {
        super(body);
    }

    public String getSerialNo() {
        return getInfoByParam("serial_no");
    }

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

    public String getEnableBalance() {
        return getInfoByParam("enable_balance");
    }
}
