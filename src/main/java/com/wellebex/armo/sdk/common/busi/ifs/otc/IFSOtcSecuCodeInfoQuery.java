/*
 * Requests function 834007 on the trade subsystem. setProdCode fills the request, and the getters
 * read prod_name, prod_end_date, prodpre_ratio and prodta_no from the reply's current row.
 */
package com.wellebex.armo.sdk.common.busi.ifs.otc;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** An OTC product of the IFS aisle by code, or the list (834007). */
public class IFSOtcSecuCodeInfoQuery extends TradeQuery {
    public static final int FUNCTION_ID = 834007;

    public IFSOtcSecuCodeInfoQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    /**
     * Parses a reply; step through its rows with nextRow, since each getter reads only the current
     * row.
     */
    public IFSOtcSecuCodeInfoQuery(byte[] body) {
        super(body);
    }

    public void setProdCode(String value) {
        setInfoByParam("prod_code", value);
    }

    public String getProdName() {
        return getInfoByParam("prod_name");
    }

    public String getProdEndDate() {
        return getInfoByParam("prod_end_date");
    }

    public String getProdpreRatio() {
        return getInfoByParam("prodpre_ratio");
    }

    public String getProdtaNo() {
        return getInfoByParam("prodta_no");
    }
}
