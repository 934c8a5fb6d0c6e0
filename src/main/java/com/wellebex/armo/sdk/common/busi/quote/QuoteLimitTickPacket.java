package com.wellebex.armo.sdk.common.busi.quote;

/**
 * The last ticks of a security (function 1539): one row per deal, newest last, with its time,
 * price and volume.
 */
public class QuoteLimitTickPacket extends QuotePacket {
    public static final int FUNCTION_ID = 1539;

    public QuoteLimitTickPacket() {
        super(FUNCTION_ID);
    }

    public QuoteLimitTickPacket(byte[] body) {
        super(body);
    }

    public String getTime() {
        return getInfoByParam("time");
    }

    public float getPrice() {
        return getFloat("price");
    }

    public long getVolume() {
        return getLong("volume");
    }
}
