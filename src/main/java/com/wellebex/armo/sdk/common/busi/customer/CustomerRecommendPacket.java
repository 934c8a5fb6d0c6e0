/*
 * Builds the recommend request under MACS subsystem 0; each setter writes one field into the
 * packet's single row.
 */
package com.wellebex.armo.sdk.common.busi.customer;

import com.wellebex.armo.sdk.common.busi.macs.MacsPacket;

/** Recommends the app to a friend's phone (function 20453): action 1 recommends mobile_tel, from mobile_tel2. */
public class CustomerRecommendPacket extends MacsPacket {
    public static final int FUNCTION_ID = 20453;

    public CustomerRecommendPacket() {
        super(FUNCTION_ID);
    }

    /**
     * The number is sent as decimal text, so 1 becomes "1".
     */
    public void setActionIn(long actionIn) {
        setInfoByParam("action_in", String.valueOf(actionIn));
    }

    public void setMobileTel(String mobileTel) {
        setInfoByParam("mobile_tel", mobileTel);
    }

    public void setMobileTel2(String mobileTel2) {
        setInfoByParam("mobile_tel2", mobileTel2);
    }
}
