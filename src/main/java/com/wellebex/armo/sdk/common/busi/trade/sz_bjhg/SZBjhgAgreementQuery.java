/*
 * Sends one agreement_type, then reads agreement_status and exchange_type from the reply rows, so
 * a caller can see the state of that agreement for each exchange.
 */
package com.wellebex.armo.sdk.common.busi.trade.sz_bjhg;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The agreements of a type signed by the account's stock accounts (28390). */
public class SZBjhgAgreementQuery extends TradeQuery {
    public static final int FUNCTION_ID = 28390;

    public SZBjhgAgreementQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public SZBjhgAgreementQuery(byte[] body) {
        super(body);
    }

    /**
     * Pass the same value given to SZBjhgAgreementSet.setAgreementType to check a signing or
     * cancellation made there.
     */
    public void setAgreementType(String value) {
        setInfoByParam("agreement_type", value);
    }

    public String getAgreementStatus() {
        return getInfoByParam("agreement_status");
    }

    public String getExchangeType() {
        return getInfoByParam("exchange_type");
    }
}
