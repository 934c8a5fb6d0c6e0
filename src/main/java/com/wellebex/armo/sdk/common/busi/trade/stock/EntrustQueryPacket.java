/*
 * Lists today's entrusts through query function 401 on TradePacket.SUBSYSTEM_NO. It adds no
 * setters or getters, so the rows are read through inherited members.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** Today's entrusts (401). */
public class EntrustQueryPacket extends TradeQuery {
    public static final int FUNCTION_ID = 401;

    public EntrustQueryPacket() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public EntrustQueryPacket(byte[] body) {
        super(body);
    }
}
