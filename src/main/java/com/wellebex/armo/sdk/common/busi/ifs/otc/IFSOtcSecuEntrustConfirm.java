/*
 * Sends function 834022 on the trade subsystem. The parsed reply gives enable_amount and
 * entrust_no, both read as text from the current row.
 */
package com.wellebex.armo.sdk.common.busi.ifs.otc;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** How much a transfer may sell by the IFS aisle (834022). */
public class IFSOtcSecuEntrustConfirm extends TradeQuery {
    public static final int FUNCTION_ID = 834022;

    public IFSOtcSecuEntrustConfirm() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public IFSOtcSecuEntrustConfirm(byte[] body) {
        super(body);
    }

    /**
     * Null when the body failed to parse; callers convert the number themselves.
     */
    public String getEnableAmount() {
        return getInfoByParam("enable_amount");
    }

    public String getEntrustNo() {
        return getInfoByParam("entrust_no");
    }
}
