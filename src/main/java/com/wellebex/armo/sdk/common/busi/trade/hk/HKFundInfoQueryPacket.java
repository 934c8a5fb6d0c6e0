package com.wellebex.armo.sdk.common.busi.trade.hk;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** The Stock Connect funds (7767): the money that Stock Connect orders may use, and its frozen part. */
public class HKFundInfoQueryPacket extends TradePacket {
    public static final int FUNCTION_ID = 7767;

    public HKFundInfoQueryPacket() {
        super(FUNCTION_ID);
    }

    public HKFundInfoQueryPacket(byte[] body) {
        super(body);
    }
}
