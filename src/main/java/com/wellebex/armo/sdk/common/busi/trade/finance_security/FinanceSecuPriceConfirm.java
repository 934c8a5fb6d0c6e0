/*
 * Wraps function 10492 as a plain TradePacket, passing only the function id up. It sets no request
 * fields, and a reply built from bytes yields its entrust number through getEntrustNo.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** A transfer entrust (10492). */
public class FinanceSecuPriceConfirm extends TradePacket {
    public static final int FUNCTION_ID = 10492;

    public FinanceSecuPriceConfirm() {
        super(FUNCTION_ID);
    }

    public FinanceSecuPriceConfirm(byte[] body) {
        super(body);
    }

    public String getEntrustNo() {
        return getInfoByParam("entrust_no");
    }
}
