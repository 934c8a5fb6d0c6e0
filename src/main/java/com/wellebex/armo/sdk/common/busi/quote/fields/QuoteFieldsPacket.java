package com.wellebex.armo.sdk.common.busi.quote.fields;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;

import java.util.List;

/**
 * Asks chosen quote fields of a list of securities (function 1039). The reply has one row per
 * security: code, code_type and one column "f<tag>" per field (1 name, 2 previous close, 49 last
 * price, ...).
 */
public class QuoteFieldsPacket extends TablePacket {
    public static final int SUBSYSTEM_NO = 109;
    public static final int FUNCTION_ID = 1039;

    public QuoteFieldsPacket() {
        super(SUBSYSTEM_NO, FUNCTION_ID);
    }

    public QuoteFieldsPacket(byte[] body) {
        super(body);
    }

    public void setRequest(List<CodeInfo> codes, byte[] fields) {
        StringBuilder codeList = new StringBuilder();
        for (CodeInfo code : codes) {
            codeList.append(codeList.length() > 0 ? "," : "").append(code.getCodeType()).append('-').append(code.getCode());
        }
        StringBuilder fieldList = new StringBuilder();
        for (byte field : fields) {
            fieldList.append(fieldList.length() > 0 ? "," : "").append(field & 0xFF);
        }
        setInfoByParam("codes", codeList.toString());
        setInfoByParam("fields", fieldList.toString());
    }

    /** Moves to the row of the security; false when the reply has none for it. */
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


    public String getFieldData(byte field) {
        return getInfoByParam("f" + (field & 0xFF));
    }

    public String getStockName() {
        return getFieldData((byte) 1);
    }

    public float getPreClosePrice() {
        return parse(getFieldData((byte) 2));
    }

    public float getNewPrice() {
        return parse(getFieldData((byte) 49));
    }

    private static float parse(String value) {
        try {
            return Float.parseFloat(value);
        } catch (RuntimeException e) {
            return 0f;
        }
    }
}
