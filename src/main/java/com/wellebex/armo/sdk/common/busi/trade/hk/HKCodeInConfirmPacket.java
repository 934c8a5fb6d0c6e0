package com.wellebex.armo.sdk.common.busi.trade.hk;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;

/** How much a Stock Connect sell may take (7762): the enable amount and the lot size of the code. */
public class HKCodeInConfirmPacket extends EntrustConfirmPacket {
    public static final int FUNCTION_ID = 7762;

    public HKCodeInConfirmPacket() {
        setFunctionId(FUNCTION_ID);
    }

    public HKCodeInConfirmPacket(byte[] body) {
        super(body);
    }
}
