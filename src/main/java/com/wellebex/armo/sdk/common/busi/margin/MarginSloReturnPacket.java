package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;

/** Returns what was sold short with held stock (708): the amount, the seat, and the contract when one is chosen. */
public class MarginSloReturnPacket extends EntrustConfirmPacket {
    public static final int FUNCTION_ID = 708;

    public MarginSloReturnPacket() {
        setFunctionId(FUNCTION_ID);
        setSubSystemNo(112);
    }

    public MarginSloReturnPacket(byte[] body) {
        super(body);
    }

    public void setOccurAmount(String value) {
        setInfoByParam("occur_amount", value);
    }

    public void setSeatNo(String value) {
        setInfoByParam("seat_no", value);
    }

    public void setSerialNo(String value) {
        setInfoByParam("serial_no", value);
    }
}
