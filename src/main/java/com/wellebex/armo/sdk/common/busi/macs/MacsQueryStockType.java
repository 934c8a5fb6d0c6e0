package com.wellebex.armo.sdk.common.busi.macs;

/** Asks the type of each of the user's stocks (function 231); one reply row per stock. */
public class MacsQueryStockType extends MacsPacket {
    public static final int FUNCTION_ID = 231;

    public MacsQueryStockType() {
        super(FUNCTION_ID);
    }

    public MacsQueryStockType(byte[] body) {
        super(body);
    }

    public void setCodes(String codes) {
        setInfoByParam("codes", codes);
    }

    public String getStockType() {
        return getInfoByParam("stock_type");
    }

    public String getStockCode() {
        return getInfoByParam("stock_code");
    }
}
