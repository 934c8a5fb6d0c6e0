package com.wellebex.armo.sdk.common.busi.quote;

/** The reply of a combined request (function 36862): one row per packet, its bytes in "packet". */
public class QuoteComboPacket extends QuotePacket {
    public static final int FUNCTION_ID = 36862;

    public QuoteComboPacket() {
        super(FUNCTION_ID);
    }

    public QuoteComboPacket(byte[] body) {
        super(body);
    }

    public int getAnsSize() {
        return getRowCount();
    }

    public byte[] getAnsPacket(int index) {
        setIndex(index);
        return getAnsDataObj().getByteArray("packet");
    }
}
