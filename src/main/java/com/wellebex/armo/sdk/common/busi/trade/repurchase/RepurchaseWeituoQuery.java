/*
 * Lists repurchase entrusts through query function 7787, filtered by query_mode, query_type and
 * srp_kind. The class has no getters, so the rows are read through inherited members.
 */
package com.wellebex.armo.sdk.common.busi.trade.repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The repurchase entrusts (7787). */
public class RepurchaseWeituoQuery extends TradeQuery {
    public static final int FUNCTION_ID = 7787;

    public RepurchaseWeituoQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public RepurchaseWeituoQuery(byte[] body) {
        super(body);
    }

    /**
     * query_mode and query_type are separate fields, and each goes in the request as given.
     */
    public void setQueryMode(String value) {
        setInfoByParam("query_mode", value);
    }

    public void setQueryType(String value) {
        setInfoByParam("query_type", value);
    }

    public void setSrpKind(String value) {
        setInfoByParam("srp_kind", value);
    }
}
