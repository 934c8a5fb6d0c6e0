package com.wellebex.armo.sdk.common.busi.trade.option;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The day's option deals (9115; no packet of the code names the id, the stand-in's). */
public class OptionDealQuery extends TradeQuery {
    public static final int FUNCTION_ID = 9115;

    public OptionDealQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public OptionDealQuery(byte[] body) {
        super(body);
    }
}
