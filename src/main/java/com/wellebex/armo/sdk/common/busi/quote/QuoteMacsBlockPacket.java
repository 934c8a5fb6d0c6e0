package com.wellebex.armo.sdk.common.busi.quote;

/** A sorted page of a sector or of chosen securities (functions 5011, 5015), read as a market page. */
public class QuoteMacsBlockPacket extends QuoteMacsSortPacket {
    public QuoteMacsBlockPacket(byte[] body) {
        super(body);
    }
}
