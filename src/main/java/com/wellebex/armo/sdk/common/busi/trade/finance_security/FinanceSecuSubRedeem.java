/*
 * Redemption of a broker product, function 10073, built on TradePacket with no request setters. A
 * reply parsed from bytes gives its serial_no as a raw String.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** A redemption of a broker product (10073). */
public class FinanceSecuSubRedeem extends TradePacket {
    public static final int FUNCTION_ID = 10073;

    public FinanceSecuSubRedeem() {
        super(FUNCTION_ID);
    }

    public FinanceSecuSubRedeem(byte[] body) {
        super(body);
    }

    public String getSerialNo() {
        return getInfoByParam("serial_no");
    }
}
