/*
 * Lists repurchase terms and their rates through query function 7785, narrowed by srp_kind,
 * funder_no and exchange_type. Each row gives srp_kind_days, srp_kind_name and srp_interest_ratio.
 * RzdxInititalCodeConfirmPacket sends srp_kind and srp_kind_days fields with these same names.
 */
package com.wellebex.armo.sdk.common.busi.trade.repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/** The repurchase terms and their rates (7785). */
public class RepurchaseQixianlilvQuery extends TradeQuery {
    public static final int FUNCTION_ID = 7785;

    public RepurchaseQixianlilvQuery() {
        super(TradePacket.SUBSYSTEM_NO, FUNCTION_ID);
    }

    public RepurchaseQixianlilvQuery(byte[] body) {
        super(body);
    }

    public void setSrpKind(String value) {
        setInfoByParam("srp_kind", value);
    }

    public void setFunderNo(String value) {
        setInfoByParam("funder_no", value);
    }

    public void setExchangeType(String value) {
        setInfoByParam("exchange_type", value);
    }

    /**
     * The rate is returned as a String; parse it before doing any interest arithmetic.
     */
    public String getSrpInterestRatio() {
        return getInfoByParam("srp_interest_ratio");
    }

    public String getSrpKindDays() {
        return getInfoByParam("srp_kind_days");
    }

    public String getSrpKindName() {
        return getInfoByParam("srp_kind_name");
    }
}
