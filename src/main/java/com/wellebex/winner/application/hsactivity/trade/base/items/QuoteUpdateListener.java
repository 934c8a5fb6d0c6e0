package com.wellebex.winner.application.hsactivity.trade.base.items;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.winner.model.EntrustOrder;

/** A quote panel of an order screen, told each real-time push of the order's stock. */
public interface QuoteUpdateListener {
    void onQuoteUpdated(EntrustOrder order, QuoteRtdAutoPacket packet);
}
