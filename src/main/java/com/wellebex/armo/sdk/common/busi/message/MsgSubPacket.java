package com.wellebex.armo.sdk.common.busi.message;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/** A packet of the message subsystem (the goldidea and message-center functions). */
public class MsgSubPacket extends TablePacket {
    public static final int SUBSYSTEM_NO = 7;

    public MsgSubPacket(int functionId) {
        super(SUBSYSTEM_NO, functionId);
    }

    public MsgSubPacket(byte[] buffer) {
        super(buffer);
    }
}
