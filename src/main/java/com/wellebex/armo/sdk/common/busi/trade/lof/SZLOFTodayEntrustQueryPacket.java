/*
 * Query for function 28903 in the trade subsystem. The caller sets action_in and query_type, and
 * reply rows are read through the inherited parameter access.
 */
package com.wellebex.armo.sdk.common.busi.trade.lof;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The day's LOF fund entrusts (28903); query type 1 the ones that may be withdrawn. */
public class SZLOFTodayEntrustQueryPacket extends TradeQuery {
    public static final int FUNCTION_ID = 28903;

    public SZLOFTodayEntrustQueryPacket() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public SZLOFTodayEntrustQueryPacket(byte[] body) {
        super(body);
    }

    public void setActionIn(String value) {
        setInfoByParam("action_in", value);
    }

    /**
     * Per the class comment, query_type "1" limits rows to withdrawable entrusts, which is the
     * value to use before SZLOFEntrustWithdrawPacket.
     */
    public void setQueryType(String value) {
        setInfoByParam("query_type", value);
    }
}
