package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/** Base of the MACS packets (registration, files, sites, balance), whose error number is a long. */
public class MacsPacket extends TablePacket {
    public static final int SUBSYSTEM_NO = 0;

    public MacsPacket(int functionId) {
        super(SUBSYSTEM_NO, functionId);
    }

    public MacsPacket(byte[] body) {
        super(body);
    }

    public long getErrorNo() {
        try {
            return Long.parseLong(getErrorNum().trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
