package com.wellebex.armo.sdk.common.busi.quote;

/** The intraday of an index with its lead line. */
public class QuoteLeadTrendPacket extends QuoteTrendAbstractPacket {
    public static final int FUNCTION_ID = 1042;

    public QuoteLeadTrendPacket(byte[] body) {
        super(body);
    }
}
