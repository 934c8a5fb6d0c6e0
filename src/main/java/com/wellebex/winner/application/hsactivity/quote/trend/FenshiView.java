/*
 * Keeps the chart's prices in arrival order. A trend packet for the given code replaces the whole
 * list, and a real-time push for that code with a positive price appends one point. After either
 * update, refresh sets the accessibility description and schedules a redraw. onDraw plots each
 * price's distance from a base (the previous close, or else the first price) scaled to half the
 * view height, so the largest deviation touches the top or bottom edge.
 */
package com.wellebex.winner.application.hsactivity.quote.trend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendAbstractPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.winner.model.EntrustOrder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The intraday chart: the price a minute as a line over the previous close (a dashed level), red
 * above it and green below; a push adds the latest price.
 */
public class FenshiView extends View {
    /**
     * Replaced in full by trend packets and extended by one point per push; onDraw reads it in
     * this order.
     */
    protected final List<Float> prices = new ArrayList<Float>();
    public EntrustOrder stock;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FenshiView(Context context) {
        super(context);
    }

    public FenshiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStock(EntrustOrder stock) {
        this.stock = stock;
    }

    public void onTrendUpdate(QuoteTrendPacket packet, CodeInfo code) {
        setTrend(packet, code);
    }

    public void onTrendUpdate(QuoteLeadTrendPacket packet, CodeInfo code) {
        setTrend(packet, code);
    }

    protected void setTrend(QuoteTrendAbstractPacket packet, CodeInfo code) {
        // The packet's prices are used only when setAnsCodeInfo returns true; otherwise the list
        // and the chart stay as they were.
        if (packet.setAnsCodeInfo(code)) {
            prices.clear();
            for (float price : packet.getPrices()) {
                prices.add(price);
            }
            refresh();
        }
    }

    public void onRtdUpdate(QuoteRtdAutoPacket packet, CodeInfo code) {
        // A zero or negative new price is skipped, so it never adds a point far below the line.
        if (packet.setAnsCodeInfo(code) && packet.getNewPrice() > 0) {
            prices.add(packet.getNewPrice());
            refresh();
        }
    }

    /** Says what the chart shows, and draws it again. */
    protected void refresh() {
        setContentDescription(prices.isEmpty() ? "分时 无数据"
                : String.format(Locale.US, "分时 %d 点 最新 %.2f", prices.size(), prices.get(prices.size() - 1)));
        // postInvalidate, not invalidate, so a push can refresh the chart from a non-UI thread.
        postInvalidate();
    }

    private float base() {
        // Uses the previous close when a stock with a positive close is set, otherwise the first
        // price; 0 only for an empty list, which onDraw has already returned on.
        return stock != null && stock.getPrevClosePrice() > 0 ? stock.getPrevClosePrice() : prices.isEmpty() ? 0 : prices.get(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (prices.isEmpty() || getWidth() == 0) {
            return;
        }
        float base = base();
        // Starts above zero so a line that stays at base never divides by zero; if every price
        // equals base, range stays 0.0001 and every point is drawn at the middle.
        float range = 0.0001f;
        for (float price : prices) {
            // range ends as the largest absolute deviation: with base 10 and prices 9.5 and 10.8,
            // range is 0.8, so 10.8 is drawn at the top edge (middle − 1×middle) and 9.5 at middle
            // + 0.625×middle.
            range = Math.max(range, Math.abs(price - base));
        }
        float middle = getHeight() / 2f;
        paint.setColor(Color.GRAY);
        canvas.drawLine(0, middle, getWidth(), middle, paint);
        // Leaves room for at least 240 points: on a 480 px view, 120 prices give a step of 2 and
        // fill half the width, while 300 prices give 1.6 and fill all of it.
        float step = getWidth() / (float) Math.max(240, prices.size());
        for (int i = 1; i < prices.size(); i++) {
            // Each segment takes its colour from its end point: red at or above base, green below.
            paint.setColor(prices.get(i) >= base ? Color.RED : Color.rgb(0, 150, 0));
            canvas.drawLine((i - 1) * step, middle - (prices.get(i - 1) - base) / range * middle,
                    i * step, middle - (prices.get(i) - base) / range * middle, paint);
        }
    }
}
