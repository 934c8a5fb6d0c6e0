package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;

/** The daily bars of a security (function 1044): one row per day, oldest first: date, open, high, low, close, volume. */
public class QuoteKlinePacket extends QuotePacket {
    public static final int FUNCTION_ID = 1044;

    public QuoteKlinePacket(CodeInfo code) {
        super(FUNCTION_ID);
        setInfoByParam("code", code.getCode());
        setInfoByParam("code_type", String.valueOf(code.getCodeType()));
    }

    public QuoteKlinePacket(byte[] body) {
        super(body);
    }

    public String getDate() {
        return getInfoByParam("date");
    }

    public float getOpenPrice() {
        return getFloat("open");
    }

    public float getHighPrice() {
        return getFloat("high");
    }

    public float getLowPrice() {
        return getFloat("low");
    }

    public float getClosePrice() {
        return getFloat("close");
    }
}
