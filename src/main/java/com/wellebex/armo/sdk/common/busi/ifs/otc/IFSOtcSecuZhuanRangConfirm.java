/*
 * Sends function 834024 through TradePacket's one-argument constructor. enable_amount and
 * entrust_no are read from the parsed reply.
 */
package com.wellebex.armo.sdk.common.busi.ifs.otc;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** A transfer entrust by the IFS aisle (834024). */
public class IFSOtcSecuZhuanRangConfirm extends TradePacket {
    public static final int FUNCTION_ID = 834024;

    public IFSOtcSecuZhuanRangConfirm() {
        super(FUNCTION_ID);
    }

    public IFSOtcSecuZhuanRangConfirm(byte[] body) {
        super(body);
    }

    public String getEnableAmount() {
        return getInfoByParam("enable_amount");
    }

    /**
     * Null when the body failed to parse.
     */
    public String getEntrustNo() {
        return getInfoByParam("entrust_no");
    }
}
