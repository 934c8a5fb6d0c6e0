/*
 * Wraps FenshiView with a history switch. While the switch is on, snapshot, fields and push
 * updates return at once, and setHistoryData fills the inherited prices and stock from a history
 * packet instead. Turning the switch off does not restore today's data; the next onRealTimeUpdate
 * or onFieldsUpdate puts the live stock back.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.content.Context;
import android.util.AttributeSet;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteHisTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.winner.application.hsactivity.quote.trend.FenshiView;
import com.wellebex.winner.model.EntrustOrder;

/**
 * The intraday chart of the composite page. It also shows a past day's intraday (history mode),
 * where the pushes of today leave it alone.
 */
public class ColligateFenshiView extends FenshiView {
    private boolean historyMode;

    public ColligateFenshiView(Context context) {
        super(context);
    }

    public ColligateFenshiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only sets the stock; unlike onFieldsUpdate it does not call refresh.
     */
    public void onRealTimeUpdate(EntrustOrder stock, QuoteRealTimePacket packet) {
        if (historyMode) {
            return;
        }
        setStock(stock);
    }

    public void onFieldsUpdate(EntrustOrder stock, QuoteFieldsPacket packet) {
        if (historyMode) {
            return;
        }
        setStock(stock);
        refresh();
    }

    @Override
    public void onRtdUpdate(com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket packet, CodeInfo code) {
        if (!historyMode) {
            super.onRtdUpdate(packet, code);
        }
    }

    public void setHistoryMode(boolean historyMode) {
        this.historyMode = historyMode;
    }

    /** Shows the day of the history packet (against that day's previous close), or none. */
    public void setHistoryData(QuoteHisTrendPacket packet, CodeInfo code, boolean noData) {
        // A packet without a row for this code changes nothing.
        if (packet.setAnsCodeInfo(code)) {
            prices.clear();
            // With noData the loop runs over an empty array, so the chart is left with no prices.
            for (float price : noData ? new float[0] : packet.getPrices()) {
                prices.add(price);
            }
            if (stock != null) {
                // A copy of the stock that carries the history day's previous close replaces it,
                // so that day's prices are measured against its own close. With no stock set, this
                // step is skipped.
                EntrustOrder day = new EntrustOrder(stock.getCodeInfo(), stock.getStockName());
                day.setPrevClosePrice(packet.getPreClosedPrice());
                stock = day;
            }
            refresh();
        }
    }
}
