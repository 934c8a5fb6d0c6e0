package com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit;

/** The check value of one market's initialisation data. */
public class SecuCRC {
    public int codeType;
    public int crc;

    public SecuCRC(int codeType, int crc) {
        this.codeType = codeType;
        this.crc = crc;
    }
}
