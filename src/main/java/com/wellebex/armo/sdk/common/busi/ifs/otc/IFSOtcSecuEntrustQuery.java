/*
 * Requests function 834014 on the trade subsystem. setQueryMode is its only request field, and the
 * byte constructor parses the reply.
 */
package com.wellebex.armo.sdk.common.busi.ifs.otc;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** Today's product entrusts of the IFS aisle (834014; the stand-in's id). */
public class IFSOtcSecuEntrustQuery extends TradeQuery {
    public static final int FUNCTION_ID = 834014;

    public IFSOtcSecuEntrustQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public IFSOtcSecuEntrustQuery(byte[] body) {
        super(body);
    }

    /**
     * The mode is passed as given, without checking.
     */
    public void setQueryMode(String value) {
        setInfoByParam("query_mode", value);
    }
}
