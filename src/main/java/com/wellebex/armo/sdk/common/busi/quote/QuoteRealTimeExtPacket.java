/*
 * Reads the futures snapshot of function 527, adding the previous settlement price to the parent's
 * fields.
 */
package com.wellebex.armo.sdk.common.busi.quote;

/** The real-time snapshot with the previous settlement price (futures). */
public class QuoteRealTimeExtPacket extends QuoteRealTimePacket {
    public static final int FUNCTION_ID = 527;

    public QuoteRealTimeExtPacket(byte[] body) {
        super(body);
    }

    /**
     * Through getFloat, this yields 0 when the column is missing or not a number; the Str form
     * keeps the raw text.
     */
    public float getPreSettlementPrice() {
        return getFloat("pre_settlement");
    }

    public String getPreSettlementPriceStr() {
        return getInfoByParam("pre_settlement");
    }
}
