package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;

/** How much of a held stock may return what was sold short (701): its enable return amount. */
public class MarginSloEntrustCodePacket extends EntrustConfirmPacket {
    public static final int FUNCTION_ID = 701;

    public MarginSloEntrustCodePacket() {
        setFunctionId(FUNCTION_ID);
        setSubSystemNo(112);
    }

    public MarginSloEntrustCodePacket(byte[] body) {
        super(body);
    }

    public String getEnableReturnAmount() {
        return getInfoByParam("enable_return_amount");
    }
}
