package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * Base of the quote packets (subsystem 109): one row per security, with its code and code type;
 * setAnsCodeInfo moves to the row of a security.
 */
public class QuotePacket extends TablePacket {
    public static final int SUBSYSTEM_NO = 109;

    public QuotePacket(int functionId) {
        super(SUBSYSTEM_NO, functionId);
    }

    public QuotePacket(byte[] body) {
        super(body);
    }

    /** Moves to the row of the security; false when the packet has none for it. */
    public boolean setAnsCodeInfo(CodeInfo code) {
        for (int i = 0; i < getRowCount(); i++) {
            setIndex(i);
            if (code.getCode().equals(getInfoByParam("code"))
                    && String.valueOf(code.getCodeType()).equals(getInfoByParam("code_type"))) {
                return true;
            }
        }
        return false;
    }

    /** The security of the current row. */
    public CodeInfo getCodeInfo() {
        return new CodeInfo(getInfoByParam("code"), (int) getLong("code_type"));
    }

    public int getDataSize() {
        return getRowCount();
    }

    protected float getFloat(String column) {
        try {
            return Float.parseFloat(getInfoByParam(column));
        } catch (RuntimeException e) {
            return 0f;
        }
    }

    protected long getLong(String column) {
        try {
            return Long.parseLong(getInfoByParam(column));
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    /** The column's list "a;b;c" as numbers. */
    protected float[] getFloats(String column) {
        String list = getInfoByParam(column);
        if (list == null || list.isEmpty()) {
            return new float[0];
        }
        String[] items = list.split(";");
        float[] values = new float[items.length];
        for (int i = 0; i < items.length; i++) {
            values[i] = Float.parseFloat(items[i]);
        }
        return values;
    }
}
