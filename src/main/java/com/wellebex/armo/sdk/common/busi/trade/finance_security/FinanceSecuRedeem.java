/*
 * Redemption packet for function 10413, built on TradePacket with no request setters. A reply
 * parsed from bytes gives its serial number from the serial_no field as a raw String.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** A redemption of a securities product (10413). */
public class FinanceSecuRedeem extends TradePacket {
    public static final int FUNCTION_ID = 10413;

    public FinanceSecuRedeem() {
        super(FUNCTION_ID);
    }

    public FinanceSecuRedeem(byte[] body) {
        super(body);
    }

    public String getSerialNo() {
        return getInfoByParam("serial_no");
    }
}
