/*
 * Builds function 830102 with subsystem number 0. The phone number, password and op_station all go
 * into the single request row that the first setter creates.
 */
package com.wellebex.armo.sdk.common.busi.ifs.register;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/** Registers the phone with a password (function 830102). */
public class IFSRegister extends TablePacket {
    public static final int FUNCTION_ID = 830102;

    public IFSRegister() {
        super(0, FUNCTION_ID);
    }

    public void setMobileTel(String mobileTel) {
        setInfoByParam("mobile_tel", mobileTel);
    }

    /**
     * The text goes into the dataset as given.
     */
    public void setPassword(String password) {
        setInfoByParam("password", password);
    }

    public void setOpStation(String opStation) {
        setInfoByParam("op_station", opStation);
    }
}
