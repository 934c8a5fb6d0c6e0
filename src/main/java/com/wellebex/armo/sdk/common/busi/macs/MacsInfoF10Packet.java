package com.wellebex.armo.sdk.common.busi.macs;

/** A chapter of a security's F10 (function 502): the text of a file from an offset. */
public class MacsInfoF10Packet extends MacsPacket {
    public static final int FUNCTION_ID = 502;

    public MacsInfoF10Packet() {
        super(FUNCTION_ID);
    }

    public MacsInfoF10Packet(byte[] body) {
        super(body);
    }

    public String getContent() {
        return getInfoByParam("content");
    }
}
