/*
 * Builds function 830007 with subsystem number 0, carrying the phone number and the received code
 * in one request row.
 */
package com.wellebex.armo.sdk.common.busi.ifs.register;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/** Checks the code the phone received (function 830007). */
public class IFSMsgCodeCheck extends TablePacket {
    public static final int FUNCTION_ID = 830007;

    public IFSMsgCodeCheck() {
        super(0, FUNCTION_ID);
    }

    public void setMobileTel(String mobileTel) {
        setInfoByParam("mobile_tel", mobileTel);
    }

    /**
     * Written as given; it is not checked here.
     */
    public void setMobileCode(String mobileCode) {
        setInfoByParam("mobile_code", mobileCode);
    }
}
