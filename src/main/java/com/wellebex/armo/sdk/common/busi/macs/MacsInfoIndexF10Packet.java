package com.wellebex.armo.sdk.common.busi.macs;

/** The chapters of a security's F10 (function 501): one row each, with its title and where its text lies. */
public class MacsInfoIndexF10Packet extends MacsPacket {
    public static final int FUNCTION_ID = 501;

    public MacsInfoIndexF10Packet() {
        super(FUNCTION_ID);
    }

    public MacsInfoIndexF10Packet(byte[] body) {
        super(body);
    }

    public String getTitle() {
        return getInfoByParam("title");
    }

    public String getFilepath() {
        return getInfoByParam("file_path");
    }

    public long getOffset() {
        return parseLong(getInfoByParam("offset"));
    }

    public long getLength() {
        return parseLong(getInfoByParam("length"));
    }

    static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0L;
        }
    }
}
