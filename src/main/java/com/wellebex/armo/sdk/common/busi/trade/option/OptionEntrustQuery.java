package com.wellebex.armo.sdk.common.busi.trade.option;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The day's option entrusts (9114; no packet of the code names the id, the stand-in's). */
public class OptionEntrustQuery extends TradeQuery {
    public static final int FUNCTION_ID = 9114;

    public OptionEntrustQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public OptionEntrustQuery(byte[] body) {
        super(body);
    }
}
