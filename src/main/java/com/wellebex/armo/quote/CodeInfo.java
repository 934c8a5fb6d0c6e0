package com.wellebex.armo.quote;

import java.io.Serializable;

/**
 * A security: its code and its code type. The high nibble of the type is the market (0x1000
 * Shanghai/Shenzhen, 0x2000 Hong Kong, ...), 0x1100 Shanghai and 0x1200 Shenzhen, the low nibble
 * the kind (0 stock or index, 2 B share, 3 bond).
 */
public class CodeInfo implements Serializable {
    private final String code;
    private final int codeType;

    public CodeInfo(String code, int codeType) {
        this.code = code;
        this.codeType = codeType;
    }

    public String getCode() {
        return code;
    }

    public int getCodeType() {
        return codeType;
    }

    public int getMarket() {
        return codeType & 0xF000;
    }

    public int getMarket(int mask) {
        return codeType & mask;
    }

    public int getKind() {
        return codeType & 0x000F;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CodeInfo && ((CodeInfo) other).codeType == codeType && ((CodeInfo) other).code.equals(code);
    }

    @Override
    public int hashCode() {
        return code.hashCode() * 31 + codeType;
    }
}
