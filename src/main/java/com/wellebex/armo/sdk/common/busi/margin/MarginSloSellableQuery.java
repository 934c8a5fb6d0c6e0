/*
 * Reuses the order confirmation packet as a query. The constructor switches it to function 703 of
 * subsystem 112, and getEnableAmount reads the allowed quantity as text.
 */
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;

/** How much a short sale at the price may take (703). */
public class MarginSloSellableQuery extends EntrustConfirmPacket {
    public static final int FUNCTION_ID = 703;

    public MarginSloSellableQuery() {
        setFunctionId(FUNCTION_ID);
        setSubSystemNo(112);
    }

    public MarginSloSellableQuery(byte[] body) {
        super(body);
    }

    public String getEnableAmount() {
        return getInfoByParam("enable_amount");
    }
}
