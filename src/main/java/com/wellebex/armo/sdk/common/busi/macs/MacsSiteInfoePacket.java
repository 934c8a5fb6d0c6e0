package com.wellebex.armo.sdk.common.busi.macs;

/** The name of the site that serves a connection (function 232). */
public class MacsSiteInfoePacket extends MacsPacket {
    public static final int FUNCTION_ID = 232;

    public MacsSiteInfoePacket() {
        super(FUNCTION_ID);
    }

    public MacsSiteInfoePacket(byte[] body) {
        super(body);
    }

    public String getSiteName() {
        return getInfoByParam("site_name");
    }
}
