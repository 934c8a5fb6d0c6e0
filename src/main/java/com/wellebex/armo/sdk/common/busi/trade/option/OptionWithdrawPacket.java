/*
 * Sends function 9112 through TradePacket with no subsystem number; the class declares no fields
 * of its own.
 */
package com.wellebex.armo.sdk.common.busi.trade.option;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** Withdraws an option entrust (9112). */
public class OptionWithdrawPacket extends TradePacket {
    public static final int FUNCTION_ID = 9112;

    public OptionWithdrawPacket() {
        super(FUNCTION_ID);
    }

    public OptionWithdrawPacket(byte[] body) {
        super(body);
    }
}
