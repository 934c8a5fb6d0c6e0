/*
 * Sends the serial_no that a SecuCreditFreezePacket reply returned, then reads serial_no,
 * current_amount and enable_amount from the reply, all as strings looked up by parameter name.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** Frees the shares a freeze held (718): the serial, and the holding's current and enable amounts. */
public class SecuCreditUnfreezePacket extends TradePacket {
    public static final int FUNCTION_ID = 718;

    public SecuCreditUnfreezePacket() {
        super(FUNCTION_ID);
        // The subsystem number is set after the function-only super constructor, in the same order
        // SecuCreditFreezePacket uses.
        setSubSystemNo(TradePacket.SUBSYSTEM_NO);
    }

    public SecuCreditUnfreezePacket(byte[] body) {
        super(body);
    }

    public void setSerialNo(String value) {
        setInfoByParam("serial_no", value);
    }

    public String getSerialNo() {
        return getInfoByParam("serial_no");
    }

    public String getCurrentAmount() {
        return getInfoByParam("current_amount");
    }

    public String getEnableAmount() {
        return getInfoByParam("enable_amount");
    }
}
