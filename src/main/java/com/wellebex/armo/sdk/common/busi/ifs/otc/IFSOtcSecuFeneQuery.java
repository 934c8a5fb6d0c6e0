/*
 * Requests function 834018 on the trade subsystem. setProdCode narrows the request, and
 * getEnableAmount reads enable_amount from the reply's current row.
 */
package com.wellebex.armo.sdk.common.busi.ifs.otc;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The OTC product shares of the IFS aisle (834018). */
public class IFSOtcSecuFeneQuery extends TradeQuery {
    public static final int FUNCTION_ID = 834018;

    public IFSOtcSecuFeneQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public IFSOtcSecuFeneQuery(byte[] body) {
        super(body);
    }

    public void setProdCode(String value) {
        setInfoByParam("prod_code", value);
    }

    /**
     * Text as received, or null when the body failed to parse.
     */
    public String getEnableAmount() {
        return getInfoByParam("enable_amount");
    }
}
