package com.wellebex.armo.sdk.common.busi.trade.lof;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The most that an LOF fund entrust of the property may take (28900). */
public class SZLOFMaxEntrustAmountPacket extends TradeQuery {
    public static final int FUNCTION_ID = 28900;

    public SZLOFMaxEntrustAmountPacket() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public SZLOFMaxEntrustAmountPacket(byte[] body) {
        super(body);
    }

    public String getHighAmount() {
        return getInfoByParam("high_amount");
    }
}
