/*
 * Builds the login request for function 20056 under subsystem 0, each setter filling one field of
 * the first row.
 */
package com.wellebex.armo.sdk.common.busi.customer;

import com.wellebex.armo.sdk.common.busi.macs.MacsPacket;

/** The user-centre login of the hybrid pages (function 20056). */
public class CustomerUserLoginPacket extends MacsPacket {
    public static final int FUNCTION_ID = 20056;

    public CustomerUserLoginPacket() {
        super(FUNCTION_ID);
    }

    /**
     * Parses a reply; a malformed body leaves no dataset, so the field reads return null.
     */
    public CustomerUserLoginPacket(byte[] body) {
        super(body);
    }

    public void setUserNo(String userNo) {
        setInfoByParam("user_no", userNo);
    }

    public void setPasswords(String password) {
        setInfoByParam("password", password);
    }

    public void setDepartNo(String departNo) {
        setInfoByParam("depart_no", departNo);
    }
}
