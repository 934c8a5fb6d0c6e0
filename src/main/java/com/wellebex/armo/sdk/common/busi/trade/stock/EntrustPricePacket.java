package com.wellebex.armo.sdk.common.busi.trade.stock;

/** How much an order at the price may take (function 301): the enable amount and balance. */
public class EntrustPricePacket extends EntrustConfirmPacket {
    public static final int FUNCTION_ID = 301;

    public EntrustPricePacket() {
        setFunctionId(FUNCTION_ID);
    }

    public EntrustPricePacket(byte[] body) {
        super(body);
    }

    public String getEnableAmount() {
        return getInfoByParam("enable_amount");
    }

    public String getEnableBalance() {
        return getInfoByParam("enable_balance");
    }

    /** "1" when the client's risk level matches the stock's. */
    public String getEligRiskmatchFlag() {
        return getInfoByParam("elig_riskmatch_flag");
    }
}
