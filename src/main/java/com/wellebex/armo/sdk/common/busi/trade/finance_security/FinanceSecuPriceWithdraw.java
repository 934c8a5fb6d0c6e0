/*
 * Withdrawal request for function 10493. Its only field is entrust_no, the same field that
 * FinanceSecuPriceConfirm reads from its reply, so that number can be fed in here.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** Withdraws a transfer entrust (10493). */
public class FinanceSecuPriceWithdraw extends TradePacket {
    public static final int FUNCTION_ID = 10493;

    public FinanceSecuPriceWithdraw() {
        super(FUNCTION_ID);
    }

    public FinanceSecuPriceWithdraw(byte[] body) {
        super(body);
    }

    public void setEntrustNo(String value) {
        setInfoByParam("entrust_no", value);
    }
}
