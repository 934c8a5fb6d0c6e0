/*
 * Sends function 834025 through TradePacket's one-argument constructor. setEntrustNo names the
 * entrust to withdraw.
 */
package com.wellebex.armo.sdk.common.busi.ifs.otc;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** Withdraws a transfer entrust by the IFS aisle (834025). */
public class IFSOtcSecuZhuanRangWithdraw extends TradePacket {
    public static final int FUNCTION_ID = 834025;

    public IFSOtcSecuZhuanRangWithdraw() {
        super(FUNCTION_ID);
    }

    public IFSOtcSecuZhuanRangWithdraw(byte[] body) {
        super(body);
    }

    /**
     * Usually the number that an earlier entrust reply returned in entrust_no.
     */
    public void setEntrustNo(String value) {
        setInfoByParam("entrust_no", value);
    }
}
