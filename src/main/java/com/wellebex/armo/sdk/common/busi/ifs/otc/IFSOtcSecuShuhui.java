/*
 * Sends function 834012 through TradePacket's one-argument constructor, and reads serial_no from
 * the parsed reply.
 */
package com.wellebex.armo.sdk.common.busi.ifs.otc;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** A redemption by the IFS aisle (834012). */
public class IFSOtcSecuShuhui extends TradePacket {
    public static final int FUNCTION_ID = 834012;

    public IFSOtcSecuShuhui() {
        super(FUNCTION_ID);
    }

    public IFSOtcSecuShuhui(byte[] body) {
        super(body);
    }

    /**
     * Null when the body failed to parse.
     */
    public String getSerialNo() {
        return getInfoByParam("serial_no");
    }
}
