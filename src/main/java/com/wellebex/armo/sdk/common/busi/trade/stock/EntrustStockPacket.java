package com.wellebex.armo.sdk.common.busi.trade.stock;

/** How much of a stock an order of the kind may take (function 300): its enable amount. */
public class EntrustStockPacket extends EntrustConfirmPacket {
    public static final int FUNCTION_ID = 300;

    public EntrustStockPacket() {
        setFunctionId(FUNCTION_ID);
    }

    public EntrustStockPacket(byte[] body) {
        super(body);
    }

    public String getEnableAmount() {
        return getInfoByParam("enable_amount");
    }
}
