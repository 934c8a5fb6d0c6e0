/*
 * Keeps a list of day bars. setStock and refresh send a K-line request, the handler replaces the
 * whole list with the reply, and snapshot pushes overwrite only the last bar. Each change goes
 * through show, which updates the content description and posts a redraw. onDraw scales all bars
 * between the highest high and the lowest low.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Message;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateHeadView;
import com.wellebex.winner.model.EntrustOrder;
import com.wellebex.winner.network.MacsNetManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The daily K-line: a candle a day (red when it closed up, green when down) from the server's
 * bars; the snapshot updates today's candle.
 */
public class KlineViewMain extends View {
    /** A day: open, high, low, close. */
    private final List<float[]> bars = new ArrayList<float[]>();
    private EntrustOrder stock;
    private ColligateHeadView headView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final AsyncHandler handler = new AsyncHandler(true) {
        @Override
        public void onResponse(Message msg) {
            INetworkEvent event = (INetworkEvent) msg.obj;
            // Failed replies, or replies to other functions, leave the bars as they were.
            if (event.getReturnCode() == 0 && event.getFunctionId() == QuoteKlinePacket.FUNCTION_ID) {
                QuoteKlinePacket packet = new QuoteKlinePacket(event.getMessageBody());
                // Cleared first so that the reply's rows replace the old list instead of adding to
                // it.
                bars.clear();
                for (int i = 0; i < packet.getRowCount(); i++) {
                    packet.setIndex(i);
                    bars.add(new float[] {packet.getOpenPrice(), packet.getHighPrice(), packet.getLowPrice(), packet.getClosePrice()});
                }
                show();
            }
        }
    };

    public KlineViewMain(Context context) {
        super(context);
    }

    public void setHeadView(ColligateHeadView headView) {
        this.headView = headView;
    }

    /** Shows the security and asks its bars. */
    public void setStock(EntrustOrder stock) {
        this.stock = stock;
        refresh();
    }

    /** Asks the bars again. */
    public void refresh() {
        if (stock != null) {
            MacsNetManager.sendPacket(new QuoteKlinePacket(stock.getCodeInfo()), handler);
        }
    }

    /** Today's candle follows the snapshot. */
    public void onRealTimeUpdate(QuoteRealTimePacket packet) {
        // Ignored until bars have loaded, and while the snapshot price is zero, so an empty
        // snapshot cannot flatten the last candle.
        if (stock != null && !bars.isEmpty() && packet.setAnsCodeInfo(stock.getCodeInfo()) && packet.getNewPrice() > 0) {
            // The last bar is treated as today's.
            bars.set(bars.size() - 1, new float[] {packet.getOpenPrice(), packet.getMaxDealPrice(), packet.getMinDealPrice(), packet.getNewPrice()});
            show();
        }
    }

    public void onFieldsUpdate(QuoteFieldsPacket packet) {
        show();
    }

    private void show() {
        setContentDescription(bars.isEmpty() ? "K线 无数据"
                : String.format(Locale.US, "K线 %d 日 收 %.2f", bars.size(), bars.get(bars.size() - 1)[3]));
        // postInvalidate lets show run off the UI thread, as it does when called from the network
        // handler.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bars.isEmpty() || getWidth() == 0) {
            return;
        }
        float high = Float.MIN_VALUE;
        float low = Float.MAX_VALUE;
        for (float[] bar : bars) {
            high = Math.max(high, bar[1]);
            low = Math.min(low, bar[2]);
        }
        // For example, a high of 11 and a low of 9 on a 200 px view give 100 px per unit. The
        // floor keeps a flat range from dividing by zero.
        float scale = getHeight() / Math.max(0.0001f, high - low);
        // At least 30 slots are used: 600 px with 10 bars gives 20 px per bar, not 60, so a few
        // bars stay narrow on the left.
        float width = getWidth() / (float) Math.max(30, bars.size());
        for (int i = 0; i < bars.size(); i++) {
            float[] bar = bars.get(i);
            paint.setColor(bar[3] >= bar[0] ? Color.RED : Color.rgb(0, 150, 0));
            float x = i * width + width / 2;
            // The wick runs from the high to the low. Since y grows downward, the highest high
            // sits at the top edge.
            canvas.drawLine(x, (high - bar[1]) * scale, x, (high - bar[2]) * scale, paint);
            // The body gets one extra pixel, so a day whose open equals its close still shows a
            // line.
            canvas.drawRect(x - width / 3, (high - Math.max(bar[0], bar[3])) * scale, x + width / 3,
                    (high - Math.min(bar[0], bar[3])) * scale + 1, paint);
        }
    }
}
