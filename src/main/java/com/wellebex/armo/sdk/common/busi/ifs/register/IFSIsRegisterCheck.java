/*
 * Builds function 830101 with subsystem number 0; setMobileTel writes mobile_tel into the single
 * request row.
 */
package com.wellebex.armo.sdk.common.busi.ifs.register;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/** Asks whether the phone is registered already (function 830101). */
public class IFSIsRegisterCheck extends TablePacket {
    public static final int FUNCTION_ID = 830101;

    public IFSIsRegisterCheck() {
        super(0, FUNCTION_ID);
    }

    public void setMobileTel(String mobileTel) {
        setInfoByParam("mobile_tel", mobileTel);
    }
}
