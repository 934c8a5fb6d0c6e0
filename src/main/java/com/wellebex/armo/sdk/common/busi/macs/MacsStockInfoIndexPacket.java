package com.wellebex.armo.sdk.common.busi.macs;

/**
 * The news index of a security (function 405): one row per article, newest first, with its id,
 * date (yyyyMMdd), title and text.
 */
public class MacsStockInfoIndexPacket extends MacsPacket {
    public static final int FUNCTION_ID = 405;

    public MacsStockInfoIndexPacket() {
        super(FUNCTION_ID);
    }

    public MacsStockInfoIndexPacket(byte[] body) {
        super(body);
    }

    public String getInfoId() {
        return getInfoByParam("info_id");
    }

    public String getDate() {
        return getInfoByParam("date");
    }

    public String getTitle() {
        return getInfoByParam("title");
    }

    public String getContent() {
        return getInfoByParam("content");
    }
}
