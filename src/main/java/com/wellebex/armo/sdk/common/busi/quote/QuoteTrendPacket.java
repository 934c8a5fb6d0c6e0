package com.wellebex.armo.sdk.common.busi.quote;

/** The intraday of a security. */
public class QuoteTrendPacket extends QuoteTrendAbstractPacket {
    public static final int FUNCTION_ID = 1041;

    public QuoteTrendPacket(byte[] body) {
        super(body);
    }
}
