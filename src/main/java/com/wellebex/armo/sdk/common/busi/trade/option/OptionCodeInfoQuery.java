/*
 * Query for function 9100 in the trade subsystem. The class defines no setters, so any filter must
 * go through inherited methods. A reply parsed from bytes exposes code, name, exchange type,
 * exercise end date, exercise price and option type.
 */
package com.wellebex.armo.sdk.common.busi.trade.option;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The option contracts (9100): of an underlying, or one by its code, or all. */
public class OptionCodeInfoQuery extends TradeQuery {
    public static final int FUNCTION_ID = 9100;

    public OptionCodeInfoQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public OptionCodeInfoQuery(byte[] body) {
        super(body);
    }

    /**
     * Like every getter here, this returns the raw String of its key, leaving parsing to the
     * caller.
     */
    public String getOptionCode() {
        return getInfoByParam("option_code");
    }

    public String getOptionName() {
        return getInfoByParam("option_name");
    }

    public String getExchangeType() {
        return getInfoByParam("exchange_type");
    }

    public String getExeEndDate() {
        return getInfoByParam("exe_end_date");
    }

    public String getExercisePrice() {
        return getInfoByParam("exercise_price");
    }

    public String getOptionType() {
        return getInfoByParam("option_type");
    }
}
