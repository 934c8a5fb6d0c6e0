package com.wellebex.armo.sdk.common.busi.quote;

/** The intraday of a security with its average line. */
public class QuoteTrendExtPacket extends QuoteTrendAbstractPacket {
    public static final int FUNCTION_ID = 1043;

    public QuoteTrendExtPacket(byte[] body) {
        super(body);
    }
}
