/*
 * Purchase packet for function 10412, built on TradePacket with no request setters. A reply parsed
 * from bytes gives its serial number from the serial_no field as a raw String.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** A purchase of a securities product (10412). */
public class FinanceSecuPurchase extends TradePacket {
    public static final int FUNCTION_ID = 10412;

    public FinanceSecuPurchase() {
        super(FUNCTION_ID);
    }

    public FinanceSecuPurchase(byte[] body) {
        super(body);
    }

    public String getSerialNo() {
        return getInfoByParam("serial_no");
    }
}
