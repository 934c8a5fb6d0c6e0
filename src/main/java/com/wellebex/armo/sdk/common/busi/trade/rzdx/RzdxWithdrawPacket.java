/*
 * Withdraws a repurchase entrust as function 28760. The entrust_no set before sending names the
 * entrust to withdraw, and the same field is read back from the reply.
 */
package com.wellebex.armo.sdk.common.busi.trade.rzdx;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** Withdraws a repurchase entrust (28760). */
public class RzdxWithdrawPacket extends TradePacket {
    public static final int FUNCTION_ID = 28760;

    public RzdxWithdrawPacket() {
        super(FUNCTION_ID);
    }

    public RzdxWithdrawPacket(byte[] body) {
        super(body);
    }

    public void setEntrustNo(String value) {
        setInfoByParam("entrust_no", value);
    }

    public String getEntrustNo() {
        return getInfoByParam("entrust_no");
    }
}
