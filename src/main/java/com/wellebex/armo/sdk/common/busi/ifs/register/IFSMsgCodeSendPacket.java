/*
 * Builds function 830005 with subsystem number 0, carrying the phone number and op_station in one
 * request row.
 */
package com.wellebex.armo.sdk.common.busi.ifs.register;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/** Sends a code by SMS to the phone (function 830005). */
public class IFSMsgCodeSendPacket extends TablePacket {
    public static final int FUNCTION_ID = 830005;

    public IFSMsgCodeSendPacket() {
        super(0, FUNCTION_ID);
    }

    public void setMobileTel(String mobileTel) {
        setInfoByParam("mobile_tel", mobileTel);
    }

    /**
     * Written as given.
     */
    public void setOpStation(String opStation) {
        setInfoByParam("op_station", opStation);
    }
}
