/*
 * Reads a funder's quota through query function 7782; total_quota and used_quota come back as two
 * strings, so the caller works out what is left, for example 1000000 total minus 250000 used
 * leaves 750000.
 */
package com.wellebex.armo.sdk.common.busi.trade.rzdx;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The funder's quota (7782): total and used. */
public class RzdxFunderInfoQuery extends TradeQuery {
    public static final int FUNCTION_ID = 7782;

    public RzdxFunderInfoQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public RzdxFunderInfoQuery(byte[] body) {
        super(body);
    }

    public String getTotalQuota() {
        return getInfoByParam("total_quota");
    }

    public String getUsedQuota() {
        return getInfoByParam("used_quota");
    }
}
