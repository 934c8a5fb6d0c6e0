/*
 * Requests function 834026 on the trade subsystem. setQueryMode is its only request field, and the
 * byte constructor parses the reply.
 */
package com.wellebex.armo.sdk.common.busi.ifs.otc;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** Today's transfer entrusts, IFS aisle (834026; the stand-in's id). */
public class IFSOtcSecuTradeQuery extends TradeQuery {
    public static final int FUNCTION_ID = 834026;

    public IFSOtcSecuTradeQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public IFSOtcSecuTradeQuery(byte[] body) {
        super(body);
    }

    /**
     * The mode is passed as given, without checking.
     */
    public void setQueryMode(String value) {
        setInfoByParam("query_mode", value);
    }
}
