/*
 * Cancels an order as function 304, using the entrust_no set here, which is the number
 * EntrustConfirmPacket.getEntrustNo reads after an order. The reply's entrust_no is read back with
 * getEntrustNo.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** Cancels an open order by its entrust number (function 304). */
public class EntrustWithDrawPacket extends TradePacket {
    public static final int FUNCTION_ID = 304;

    public EntrustWithDrawPacket() {
        super(FUNCTION_ID);
    }

    public EntrustWithDrawPacket(byte[] body) {
        super(body);
    }

    public void setEntrustNo(String entrustNo) {
        setInfoByParam("entrust_no", entrustNo);
    }

    public String getEntrustNo() {
        return getInfoByParam("entrust_no");
    }
}
