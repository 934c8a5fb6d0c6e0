/*
 * Purchase of a broker product, function 10072, built on TradePacket with no request setters. A
 * reply parsed from bytes gives its serial_no as a raw String.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** A purchase of a broker product (10072). */
public class FinanceSecuSubPurchase extends TradePacket {
    public static final int FUNCTION_ID = 10072;

    public FinanceSecuSubPurchase() {
        super(FUNCTION_ID);
    }

    public FinanceSecuSubPurchase(byte[] body) {
        super(body);
    }

    public String getSerialNo() {
        return getInfoByParam("serial_no");
    }
}
