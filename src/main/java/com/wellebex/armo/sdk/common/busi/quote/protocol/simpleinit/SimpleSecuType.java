package com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit;

/** One security type of a market: its code type, name, raw price divisor and decimals. */
public class SimpleSecuType {
    public int codeType;
    public String name;
    public int priceUnit = 1000;
    public int decimal = 2;
}
