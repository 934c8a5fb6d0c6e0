/*
 * Sends the lock or unlock of underlying shares as function 9131 and reads the counter's entrust
 * number from the reply; the amount that may be moved is asked for with OptionTranferAmountPacket
 * (9130).
 */
package com.wellebex.armo.sdk.common.busi.trade.option;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** Locks the underlying's shares as covered, or unlocks them (9131). */
public class OptionTranferPacket extends TradePacket {
    public static final int FUNCTION_ID = 9131;

    public OptionTranferPacket() {
        super(FUNCTION_ID);
    }

    public OptionTranferPacket(byte[] body) {
        super(body);
    }

    /**
     * Keep this number to find the request later.
     */
    public String getEntrustNo() {
        return getInfoByParam("entrust_no");
    }
}
