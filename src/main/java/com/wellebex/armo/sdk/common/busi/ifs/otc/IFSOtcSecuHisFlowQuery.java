/*
 * Requests function 834030 on the trade subsystem. Both dates go into the single request row, and
 * the byte constructor parses the rows of the reply.
 */
package com.wellebex.armo.sdk.common.busi.ifs.otc;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The deliveries between two dates, IFS aisle (834030; the stand-in's id). */
public class IFSOtcSecuHisFlowQuery extends TradeQuery {
    public static final int FUNCTION_ID = 834030;

    public IFSOtcSecuHisFlowQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public IFSOtcSecuHisFlowQuery(byte[] body) {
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
