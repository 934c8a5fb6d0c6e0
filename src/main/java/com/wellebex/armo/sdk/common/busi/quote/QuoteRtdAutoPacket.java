package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.realtime.RealTimeData;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;

/** A real-time push (function 101): the snapshot of the securities that changed. */
public class QuoteRtdAutoPacket extends QuoteRealTimePacket {
    public static final int FUNCTION_ID = 101;

    public QuoteRtdAutoPacket(byte[] body) {
        super(body);
    }

    /** Whether the push carries the security (and moves to its row). */
    public boolean getAnsCodeInfo(CodeInfo code) {
        return setAnsCodeInfo(code);
    }

    /** The security's record with raw prices (times the price unit of its type). */
    public RealTimeData getRealTimeData(CodeInfo code) {
        if (!setAnsCodeInfo(code)) {
            return null;
        }
        SimpleSecuType type = QuoteSimpleInitPacket.getInstance().getSecuType(code.getCodeType());
        return new RealTimeData(code, Math.round(getNewPrice() * (type != null ? type.priceUnit : 1000)));
    }

    public String getBuyPrice1Str() {
        return getInfoByParam("buy_price1");
    }

    public String getBuyCount1Str() {
        return getInfoByParam("buy_count1");
    }

    public String getSellPrice1Str() {
        return getInfoByParam("sell_price1");
    }

    public String getSellCount1Str() {
        return getInfoByParam("sell_count1");
    }

    public String getOpenPriceStr() {
        return getInfoByParam("open_price");
    }

    public String getMaxDealPriceStr() {
        return getInfoByParam("max_price");
    }

    public String getMinDealPriceStr() {
        return getInfoByParam("min_price");
    }
}
