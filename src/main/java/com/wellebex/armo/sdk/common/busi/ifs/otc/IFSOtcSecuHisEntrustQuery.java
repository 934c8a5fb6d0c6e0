/*
 * Requests function 834015 on the trade subsystem. Both dates go into the single request row, and
 * the byte constructor parses the rows of the reply.
 */
package com.wellebex.armo.sdk.common.busi.ifs.otc;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The product entrusts between two dates, IFS aisle (834015; the stand-in's id). */
public class IFSOtcSecuHisEntrustQuery extends TradeQuery {
    public static final int FUNCTION_ID = 834015;

    public IFSOtcSecuHisEntrustQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public IFSOtcSecuHisEntrustQuery(byte[] body) {
        super(body);
    }

    /**
     * Written as given; its format is not checked here.
     */
    public void setBeginDate(String value) {
        setInfoByParam("begin_date", value);
    }

    public void setEndDate(String value) {
        setInfoByParam("end_date", value);
    }
}
