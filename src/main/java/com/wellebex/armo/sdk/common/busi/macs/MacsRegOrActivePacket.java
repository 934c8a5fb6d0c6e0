/*
 * Builds the device registration or activation request, or reads its reply. The no-argument
 * constructor starts an outgoing packet with function 210, and the byte-array constructor wraps a
 * received body. Each setter stores its value as text under a fixed parameter name. Only the
 * certificate and the mobile number have getters for reading them back.
 */
package com.wellebex.armo.sdk.common.busi.macs;

/** Registers or activates the device (function 210). */
public class MacsRegOrActivePacket extends MacsPacket {
    public static final int FUNCTION_ID = 210;

    public MacsRegOrActivePacket() {
        super(FUNCTION_ID);
    }

    public MacsRegOrActivePacket(byte[] body) {
        super(body);
    }

    /**
     * The long is sent as decimal text, so an action of 3 becomes "3".
     */
    public void setActionIn(long actionIn) {
        setInfoByParam("action_in", String.valueOf(actionIn));
    }

    public void setCertificate(String certificate) {
        setInfoByParam("certificate", certificate);
    }

    public String getCertificate() {
        return getInfoByParam("certificate");
    }

    public void setClientVersion(String clientVersion) {
        setInfoByParam("client_version", clientVersion);
    }

    public void setVersion(String version) {
        setInfoByParam("version", version);
    }

    public void setImei(String imei) {
        setInfoByParam("imei", imei);
    }

    public void setImsi(String imsi) {
        setInfoByParam("imsi", imsi);
    }

    public void setMobileTel(String mobileTel) {
        setInfoByParam("mobile_tel", mobileTel);
    }

    public String getMobileTel() {
        return getInfoByParam("mobile_tel");
    }

    public void setPwd(String pwd) {
        setInfoByParam("pwd", pwd);
    }

    public void setCustomer(String customer) {
        setInfoByParam("customer", customer);
    }

    public void setContent(String content) {
        setInfoByParam("content", content);
    }
}
