/*
 * Asks the counter, through query function 9110 on TradePacket.SUBSYSTEM_NO, how many option
 * contracts an entrust may take; the answer comes back in the reply as enable_amount.
 */
package com.wellebex.armo.sdk.common.busi.trade.option;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The most an option entrust may take (9110). */
public class OptionEntrustAmountPacket extends TradeQuery {
    public static final int FUNCTION_ID = 9110;

    public OptionEntrustAmountPacket() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public OptionEntrustAmountPacket(byte[] body) {
        super(body);
    }

    /**
     * The count is returned as a String, so callers parse it before comparing it with an order
     * size.
     */
    public String getEnableAmount() {
        return getInfoByParam("enable_amount");
    }
}
