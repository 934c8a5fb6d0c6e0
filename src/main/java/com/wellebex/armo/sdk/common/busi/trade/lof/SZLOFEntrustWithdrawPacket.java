/*
 * Withdrawal for function 28902 on TradePacket. Its two fields are exchange_type and entrust_no,
 * the same keys SZLOFEntrustCommitPacket writes and reads.
 */
package com.wellebex.armo.sdk.common.busi.trade.lof;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** Withdraws an LOF fund entrust (28902). */
public class SZLOFEntrustWithdrawPacket extends TradePacket {
    public static final int FUNCTION_ID = 28902;

    public SZLOFEntrustWithdrawPacket() {
        super(FUNCTION_ID);
    }

    public SZLOFEntrustWithdrawPacket(byte[] body) {
        super(body);
    }

    public void setExchangeType(String value) {
        setInfoByParam("exchange_type", value);
    }

    public void setEntrustNo(String value) {
        setInfoByParam("entrust_no", value);
    }
}
