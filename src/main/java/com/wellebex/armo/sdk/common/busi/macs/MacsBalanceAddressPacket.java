package com.wellebex.armo.sdk.common.busi.macs;

/**
 * Asks the load-balanced server list (function 1008). Each reply row holds two JSON texts,
 * {"ip":..,"port":..,"is_connected":..}: the quote/macs server and the SSL trade server.
 */
public class MacsBalanceAddressPacket extends MacsPacket {
    public static final int FUNCTION_ID = 1008;

    public MacsBalanceAddressPacket() {
        super(FUNCTION_ID);
    }

    public MacsBalanceAddressPacket(byte[] body) {
        super(body);
    }

    public String getMacsTcp() {
        return getInfoByParam("macs_tcp");
    }

    public String getMacsSslTrade() {
        return getInfoByParam("macs_ssl_trade");
    }
}
