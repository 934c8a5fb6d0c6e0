package com.wellebex.armo.sdk.common.busi.quote;

/** The intraday of a security: a price and a volume a minute, oldest first ("prices", "volumes"). */
public abstract class QuoteTrendAbstractPacket extends QuotePacket {
    public QuoteTrendAbstractPacket(byte[] body) {
        super(body);
    }

    public float[] getPrices() {
        return getFloats("prices");
    }

    public float[] getVolumes() {
        return getFloats("volumes");
    }
}
