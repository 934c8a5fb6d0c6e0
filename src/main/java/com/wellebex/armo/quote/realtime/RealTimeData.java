package com.wellebex.armo.quote.realtime;

import com.wellebex.armo.quote.CodeInfo;

/** The real-time record of a security, its prices raw (times the price unit). */
public class RealTimeData {
    private final CodeInfo codeInfo;
    private final Data data;

    /** The raw values of the record. */
    public static class Data {
        private final long newPrice;

        Data(long newPrice) {
            this.newPrice = newPrice;
        }

        public long getNewPrice() {
            return newPrice;
        }
    }

    public RealTimeData(CodeInfo codeInfo, long newPrice) {
        this.codeInfo = codeInfo;
        this.data = new Data(newPrice);
    }

    public CodeInfo getCodeInfo() {
        return codeInfo;
    }

    public Data getData() {
        return data;
    }
}
