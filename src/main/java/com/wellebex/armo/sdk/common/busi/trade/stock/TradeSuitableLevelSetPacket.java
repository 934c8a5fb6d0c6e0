/*
 * Only binds FUNCTION_ID to a TradePacket; it declares no accessors, so any request or reply
 * fields go through TradePacket itself.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** The risk level set from the questionnaire's score (240). */
public class TradeSuitableLevelSetPacket extends TradePacket {
    public static final int FUNCTION_ID = 240;

    public TradeSuitableLevelSetPacket() {
        super(FUNCTION_ID);
    }

    public TradeSuitableLevelSetPacket(byte[] body) {
        super(body);
    }
}
