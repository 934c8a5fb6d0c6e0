/*
 * Requests function 303 under MACS subsystem 0. setFileName names the file, and the reply's bytes
 * come back as raw content.
 */
package com.wellebex.armo.sdk.common.busi.macs;

/** Downloads a named file from the server (function 303); the reply carries vc_file_content. */
public class MacsFileDownPacket extends MacsPacket {
    public static final int FUNCTION_ID = 303;

    public MacsFileDownPacket() {
        super(FUNCTION_ID);
    }

    public MacsFileDownPacket(byte[] body) {
        super(body);
    }

    public void setFileName(String fileName) {
        setInfoByParam("file_name", fileName);
    }

    public String getFileName() {
        return getInfoByParam("file_name");
    }

    /**
     * Reads raw bytes rather than text, or null when the body failed to parse.
     */
    public byte[] getFileByteArray() {
        return mBizDataset != null ? mBizDataset.getByteArray("vc_file_content") : null;
    }
}
