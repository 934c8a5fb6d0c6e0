package com.wellebex.armo.sdk.common.busi.info;

/**
 * The index of an info column (function 730011): one row per article with its index number,
 * title, send date and time, summary and number of attachments.
 */
public class InfoIndexQuery extends InfoServiceNoContentPacket {
    public static final int FUNCTION_ID = 730011;

    public InfoIndexQuery() {
        super(FUNCTION_ID);
    }

    public InfoIndexQuery(byte[] body) {
        super(body);
    }

    public String getIndexNo() {
        return getInfoByParam("index_no");
    }

    public String getSendTime() {
        return getInfoByParam("send_time");
    }

    public String getSummary() {
        return getInfoByParam("summary");
    }

    public String getAttachNum() {
        return getInfoByParam("attach_num");
    }
}
