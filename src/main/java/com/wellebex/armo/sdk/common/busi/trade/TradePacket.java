/*
 * Base of trade requests and replies: the id-only constructor fixes subsystem 103, and getErrorNo
 * exposes the error number under another name.
 */
package com.wellebex.armo.sdk.common.busi.trade;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/** A packet of the trade subsystem. */
public class TradePacket extends TablePacket {
    public static final int SUBSYSTEM_NO = 103;

    public TradePacket(int functionId) {
        super(SUBSYSTEM_NO, functionId);
    }

    public TradePacket(byte[] body) {
        super(body);
    }

    public String getErrorNo() {
        return getErrorNum();
    }
}
