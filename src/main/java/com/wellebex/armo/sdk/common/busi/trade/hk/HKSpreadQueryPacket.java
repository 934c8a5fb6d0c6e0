/*
 * Spread query for function 7761. setSpreadType picks the table, and each reply row gives
 * begin_price, end_price and step_price as raw Strings for the caller to parse.
 */
package com.wellebex.armo.sdk.common.busi.trade.hk;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/** Stock Connect price spreads (7761): each row a price range (begin inclusive, end exclusive) and its step. */
public class HKSpreadQueryPacket extends TradePacket {
    public static final int FUNCTION_ID = 7761;

    public HKSpreadQueryPacket() {
        super(FUNCTION_ID);
    }

    public HKSpreadQueryPacket(byte[] body) {
        super(body);
    }

    public void setSpreadType(String value) {
        setInfoByParam("spread_type", value);
    }

    public String getSpreadType() {
        return getInfoByParam("spread_type");
    }

    public String getBeginPrice() {
        return getInfoByParam("begin_price");
    }

    public String getEndPrice() {
        return getInfoByParam("end_price");
    }

    /**
     * Example: in a row with begin 10, end 20 and step 0.01, a price of 20 is not covered because
     * the end is exclusive, so its step comes from the next row.
     */
    public String getStepPrice() {
        return getInfoByParam("step_price");
    }
}
