package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;

/** A credit order (704): financing buy (entrust type 6) or short sale (7), with the contract it returns when it does. */
public class MarginEntrustPacket extends EntrustConfirmPacket {
    public static final int FUNCTION_ID = 704;

    public MarginEntrustPacket() {
        setFunctionId(FUNCTION_ID);
        setSubSystemNo(112);
    }

    public MarginEntrustPacket(byte[] body) {
        super(body);
    }

    public void setEntrustType(String value) {
        setInfoByParam("entrust_type", value);
    }

    public void setSerialNo(String value) {
        setInfoByParam("serial_no", value);
    }
}
