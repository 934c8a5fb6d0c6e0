package com.wellebex.armo.sdk.common.busi.trade.hk;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** Stock Connect orders of the day (7768); query kind "1" lists those that may be cancelled. */
public class HKBusinessEntrustQueryPacket extends TradePacket {
    public static final int FUNCTION_ID = 7768;

    public HKBusinessEntrustQueryPacket() {
        super(FUNCTION_ID);
    }

    public HKBusinessEntrustQueryPacket(byte[] body) {
        super(body);
    }

    public void setQueryKind(String value) {
        setInfoByParam("query_kind", value);
    }

    public void setExchangeType(String value) {
        setInfoByParam("exchange_type", value);
    }
}
