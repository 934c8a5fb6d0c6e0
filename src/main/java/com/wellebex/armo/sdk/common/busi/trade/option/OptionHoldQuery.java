/*
 * Lists the option positions through function 9123, sent on TradePacket.SUBSYSTEM_NO with no
 * filters set by this class. The getters read each position's fields from the reply, pairing the
 * contract (option_code and option_name) with its underlying stock_code and its exchange_type.
 */
package com.wellebex.armo.sdk.common.busi.trade.option;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The option positions (9123): each contract held, its underlying and the kind of position (0 right, 1 duty, else covered). */
public class OptionHoldQuery extends TradeQuery {
    public static final int FUNCTION_ID = 9123;

    public OptionHoldQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public OptionHoldQuery(byte[] body) {
        super(body);
    }

    public String getStockCode() {
        return getInfoByParam("stock_code");
    }

    /**
     * The kind comes back as a string code, so compare it as the string "0" or "1"; any other
     * value counts as covered.
     */
    public String getOptholdType() {
        return getInfoByParam("opthold_type");
    }

    public String getOptionCode() {
        return getInfoByParam("option_code");
    }

    public String getOptionName() {
        return getInfoByParam("option_name");
    }

    public String getExchangeType() {
        return getInfoByParam("exchange_type");
    }
}
