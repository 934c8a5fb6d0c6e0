/*
 * Builds function 831000 with subsystem number 0. Each setter writes one field into the same first
 * row, which the first write creates, so the order of the setter calls does not matter.
 */
package com.wellebex.armo.sdk.common.busi.ifs.register;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/** Logs in with a phone number and its password (function 831000). */
public class IFSLoginPacket extends TablePacket {
    public static final int FUNCTION_ID = 831000;

    public IFSLoginPacket() {
        super(0, FUNCTION_ID);
    }

    /**
     * Parses a reply; error_no and error_info come from getErrorNum and getErrorInfo, as empty
     * strings when absent.
     */
    public IFSLoginPacket(byte[] body) {
        super(body);
    }

    public void setInputContent(String inputContent) {
        setInfoByParam("input_content", inputContent);
    }

    public void setAccountContent(String accountContent) {
        setInfoByParam("account_content", accountContent);
    }

    public void setContentType(String contentType) {
        setInfoByParam("content_type", contentType);
    }

    /**
     * The text goes into the packet's dataset as given.
     */
    public void setPassword(String password) {
        setInfoByParam("password", password);
    }

    public void setPasswordType(String passwordType) {
        setInfoByParam("password_type", passwordType);
    }

    public void setImageCode(String imageCode) {
        setInfoByParam("image_code", imageCode);
    }

    /**
     * Written to op_station as given.
     */
    public void setOpStation(String opStation) {
        setInfoByParam("op_station", opStation);
    }
}
