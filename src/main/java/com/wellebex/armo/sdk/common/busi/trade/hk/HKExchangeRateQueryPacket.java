package com.wellebex.armo.sdk.common.busi.trade.hk;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** Stock Connect exchange rates (7760): the buy and sell reference rates and the settlement rate. */
public class HKExchangeRateQueryPacket extends TradePacket {
    public static final int FUNCTION_ID = 7760;

    public HKExchangeRateQueryPacket() {
        super(FUNCTION_ID);
    }

    public HKExchangeRateQueryPacket(byte[] body) {
        super(body);
    }
}
