/*
 * Carries function 834031 on the trade subsystem with no fields of its own; one constructor builds
 * the request and the other parses the reply.
 */
package com.wellebex.armo.sdk.common.busi.ifs.otc;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The intention quotes, IFS aisle (834031; the stand-in's id). */
public class IFSOtcSecuIntentQuoteQuery extends TradeQuery {
    public static final int FUNCTION_ID = 834031;

    public IFSOtcSecuIntentQuoteQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public IFSOtcSecuIntentQuoteQuery(byte[] body) {
        super(body);
    }
}
