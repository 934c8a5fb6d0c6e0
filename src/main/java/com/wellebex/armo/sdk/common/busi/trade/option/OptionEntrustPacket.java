package com.wellebex.armo.sdk.common.busi.trade.option;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** An option entrust (9111): open or close, buy or sell, covered, or an exercise (OTE). */
public class OptionEntrustPacket extends TradePacket {
    public static final int FUNCTION_ID = 9111;

    public OptionEntrustPacket() {
        super(FUNCTION_ID);
    }

    public OptionEntrustPacket(byte[] body) {
        super(body);
    }

    public String getEntrustNo() {
        return getInfoByParam("entrust_no");
    }
}
