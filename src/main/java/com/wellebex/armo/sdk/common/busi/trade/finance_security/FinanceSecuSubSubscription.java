/*
 * Subscription packet for function 10071 on TradePacket, with no setters. A reply parsed from
 * bytes exposes serial_no plus the same product fields, under identical names, that
 * FinanceSecuSubCodeQuery reads, so one code path can handle both replies.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** A subscription of a broker product (10071). */
public class FinanceSecuSubSubscription extends TradePacket {
    public static final int FUNCTION_ID = 10071;

    public FinanceSecuSubSubscription() {
        super(FUNCTION_ID);
    }

    public FinanceSecuSubSubscription(byte[] body) {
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

    public String getProdType() {
        return getInfoByParam("prod_type");
    }

    public String getIpoBeginDate() {
        return getInfoByParam("ipo_begin_date");
    }

    public String getIpoEndDate() {
        return getInfoByParam("ipo_end_date");
    }

    /**
     * The balance comes back as an unparsed String, as with every getter here.
     */
    public String getEnableBalance() {
        return getInfoByParam("enable_balance");
    }
}
