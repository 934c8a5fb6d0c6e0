/*
 * Request to open a product account at a company on the default trade subsystem; the caller
 * supplies the company number and holder kind as raw strings.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** Opens a product account at a company (10420). */
public class FinanceSecuAccountOpen extends TradePacket {
    public static final int FUNCTION_ID = 10420;

    public FinanceSecuAccountOpen() {
        super(FUNCTION_ID);
    }

    public FinanceSecuAccountOpen(byte[] body) {
        super(body);
    }

    public void setProdtaNo(String value) {
        setInfoByParam("prodta_no", value);
    }

    public void setProdholderKind(String value) {
        setInfoByParam("prodholder_kind", value);
    }
}
