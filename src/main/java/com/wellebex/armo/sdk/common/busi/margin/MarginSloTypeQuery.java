/*
 * Asks function 727 of subsystem 112 for the stocks open to short sale; it sets no parameters of
 * its own.
 */
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The stocks the client may sell short (727). */
public class MarginSloTypeQuery extends TradeQuery {
    public static final int FUNCTION_ID = 727;

    public MarginSloTypeQuery() {
        super(112, FUNCTION_ID);
    }

    public MarginSloTypeQuery(byte[] body) {
        super(body);
    }
}
