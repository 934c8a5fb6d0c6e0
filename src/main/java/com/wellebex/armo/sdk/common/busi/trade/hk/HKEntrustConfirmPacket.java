package com.wellebex.armo.sdk.common.busi.trade.hk;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;

/** A Stock Connect order (7764); the reply gives its entrust number. */
public class HKEntrustConfirmPacket extends EntrustConfirmPacket {
    public static final int FUNCTION_ID = 7764;

    public HKEntrustConfirmPacket() {
        setFunctionId(FUNCTION_ID);
    }

    public HKEntrustConfirmPacket(byte[] body) {
        super(body);
    }
}
