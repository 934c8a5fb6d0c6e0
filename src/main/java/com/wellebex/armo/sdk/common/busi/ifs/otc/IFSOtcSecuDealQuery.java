/*
 * Carries function 834027 on the trade subsystem with no fields of its own; the no-argument
 * constructor builds the request and the byte constructor parses the reply.
 */
package com.wellebex.armo.sdk.common.busi.ifs.otc;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** Today's transfer deals, IFS aisle (834027; the stand-in's id). */
public class IFSOtcSecuDealQuery extends TradeQuery {
    public static final int FUNCTION_ID = 834027;

    public IFSOtcSecuDealQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public IFSOtcSecuDealQuery(byte[] body) {
        super(body);
    }
}
