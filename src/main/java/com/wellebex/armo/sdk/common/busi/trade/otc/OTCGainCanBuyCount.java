package com.wellebex.armo.sdk.common.busi.trade.otc;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;

/** How much an order of the OTC counter may take at the price (its entrust prop "0B0"); the enable amount comes back. */
public class OTCGainCanBuyCount extends EntrustPricePacket {
    public OTCGainCanBuyCount() {
    }

    public OTCGainCanBuyCount(byte[] body) {
        super(body);
    }
}
