/*
 * Withdrawal for function 10075. setAllotNo and setQueryMode write allot_no and query_mode, the
 * same two keys FinanceSecuSubEntrustQuery sets, so both packets share one request shape.
 */
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** Withdraws a broker product entrust (10075). */
public class FinanceSecuSubWithdraw extends TradePacket {
    public static final int FUNCTION_ID = 10075;

    public FinanceSecuSubWithdraw() {
        super(FUNCTION_ID);
    }

    public FinanceSecuSubWithdraw(byte[] body) {
        super(body);
    }

    public void setAllotNo(String value) {
        setInfoByParam("allot_no", value);
    }

    public void setQueryMode(String value) {
        setInfoByParam("query_mode", value);
    }
}
