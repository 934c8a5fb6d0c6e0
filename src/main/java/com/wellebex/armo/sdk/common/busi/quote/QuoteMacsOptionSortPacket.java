package com.wellebex.armo.sdk.common.busi.quote;

/**
 * The options of an underlying and expiry, by strike (function 5016): its stock list is the
 * underlying and the expiry date; the reply is read as a sorted page.
 */
public class QuoteMacsOptionSortPacket extends QuoteMacsSortPacket {
    public static final int FUNCTION_ID = 5016;

    public QuoteMacsOptionSortPacket() {
        setFunctionId(FUNCTION_ID);
    }
}
