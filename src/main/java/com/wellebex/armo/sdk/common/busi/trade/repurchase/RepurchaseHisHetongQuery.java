/*
 * Lists past repurchase contracts through query function 7757 for the range between begin_date and
 * end_date, narrowed by srp_kind. The class declares no getters, so the rows are read through
 * inherited members.
 */
package com.wellebex.armo.sdk.common.busi.trade.repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The repurchase contracts of the past between two dates (7757). */
public class RepurchaseHisHetongQuery extends TradeQuery {
    public static final int FUNCTION_ID = 7757;

    public RepurchaseHisHetongQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public RepurchaseHisHetongQuery(byte[] body) {
        super(body);
    }

    /**
     * Set begin_date and end_date together; each goes in the request as the given string.
     */
    public void setBeginDate(String value) {
        setInfoByParam("begin_date", value);
    }

    public void setEndDate(String value) {
        setInfoByParam("end_date", value);
    }

    public void setSrpKind(String value) {
        setInfoByParam("srp_kind", value);
    }
}
