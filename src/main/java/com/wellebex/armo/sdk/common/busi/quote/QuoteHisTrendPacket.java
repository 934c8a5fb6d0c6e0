package com.wellebex.armo.sdk.common.busi.quote;

/** The intraday of a past day (function 1045): its date (yyyyMMdd), previous close and prices. */
public class QuoteHisTrendPacket extends QuoteTrendAbstractPacket {
    public static final int FUNCTION_ID = 1045;

    public QuoteHisTrendPacket(byte[] body) {
        super(body);
    }

    public long getDate() {
        return getLong("date");
    }

    public float getPreClosedPrice() {
        return getFloat("pre_close");
    }

    /** What the server says of the day when it has no intraday for it, else empty. */
    public String getAnsInfo() {
        String info = getInfoByParam("ans_info");
        return info == null ? "" : info;
    }
}
