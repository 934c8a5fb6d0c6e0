package com.wellebex.armo.sdk.common.busi.trade.hk;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;

/** How much a Stock Connect buy at the price may take (7763): the enable amount and the lot size. */
public class HKAboutCanBuyPacket extends EntrustConfirmPacket {
    public static final int FUNCTION_ID = 7763;

    public HKAboutCanBuyPacket() {
        setFunctionId(FUNCTION_ID);
    }

    public HKAboutCanBuyPacket(byte[] body) {
        super(body);
    }
}
