package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendAbstractPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.winner.model.EntrustOrder;

/** A panel of a stock screen: it shows the stock's fields, snapshot and, where it has one, intraday. */
public interface DetailPanel {
    void showNoData();

    void setStock(EntrustOrder stock);

    void onRealTimeUpdate(EntrustOrder stock, QuoteRealTimePacket packet);

    void onFieldsUpdate(EntrustOrder stock, QuoteFieldsPacket packet);

    /** A panel without a chart leaves the intraday alone. */
    default void onTrendUpdate(EntrustOrder stock, QuoteTrendAbstractPacket packet) {
    }
}
