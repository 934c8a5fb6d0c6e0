package com.wellebex.armo.sdk.common.busi.info;

/**
 * The articles of an info service (function 20526: a page of titles, newest first) or one
 * article (function 20527: its text in vc_sub_content).
 */
public class InfoGetSerialNoPacket extends InfoServiceNoContentPacket {
    public static final int LIST_FUNCTION_ID = 20526;
    public static final int CONTENT_FUNCTION_ID = 20527;

    public InfoGetSerialNoPacket(int functionId) {
        super(functionId);
    }

    public InfoGetSerialNoPacket(byte[] body) {
        super(body);
    }
}
