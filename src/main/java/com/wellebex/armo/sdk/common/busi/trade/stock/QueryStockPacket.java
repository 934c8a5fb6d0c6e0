/*
 * A TradeQuery pinned to TradePacket's subsystem number and FUNCTION_ID; it declares no fields, so
 * request and reply go through TradeQuery.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The holdings (403). */
public class QueryStockPacket extends TradeQuery {
    public static final int FUNCTION_ID = 403;

    public QueryStockPacket() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public QueryStockPacket(byte[] body) {
        super(body);
    }
}
