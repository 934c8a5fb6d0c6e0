package com.wellebex.armo.sdk.common.busi.info;

import com.wellebex.armo.sdk.common.busi.macs.MacsPacket;

/** A list of the info services' articles: one row each, its serial number, title and date. */
public class InfoServiceNoContentPacket extends MacsPacket {
    public InfoServiceNoContentPacket(int functionId) {
        super(functionId);
    }

    public InfoServiceNoContentPacket(byte[] body) {
        super(body);
    }

    public String getSerialNo() {
        return getInfoByParam("serial_no");
    }

    public String getTitle() {
        return getInfoByParam("title");
    }

    public String getDate() {
        return getInfoByParam("send_date");
    }

    public String getSendDate() {
        return getDate();
    }

    /** Drops a row (past the page the screen shows). */
    public void deleteRow(int row) {
        getDataset().deleteRow(row);
    }
}
