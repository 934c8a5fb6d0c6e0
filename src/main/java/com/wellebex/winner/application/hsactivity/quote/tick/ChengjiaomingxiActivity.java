/*
 * Shows a security's ticks in a scrolling page. onCreateContent reads the security from the
 * intent, sets up the tick view and requests TICK_COUNT ticks. The handler then hands each
 * matching reply to the view, which drops the old rows first.
 */
package com.wellebex.winner.application.hsactivity.quote.tick;

import android.os.Bundle;
import android.os.Message;
import android.widget.ScrollView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteLimitTickPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.model.EntrustOrder;
import com.wellebex.winner.network.TradeRequests;

/** The deals of the day of a security (page "1-6-4", extra "stock_key"). */
public class ChengjiaomingxiActivity extends AbstractActivity {
    /**
     * Serves both as the request size and as the view's row limit, so one page of the view can
     * show the whole reply.
     */
    private static final int TICK_COUNT = 100;
    private EntrustOrder stock;
    private ChengjiaomingxiView tickView;

    private final AsyncHandler handler = new AsyncHandler(true) {
        @Override
        public void onResponse(Message msg) {
            INetworkEvent event = (INetworkEvent) msg.obj;
            if (event.getReturnCode() == 0 && event.getFunctionId() == QuoteLimitTickPacket.FUNCTION_ID) {
                tickView.setLimitTickData(new QuoteLimitTickPacket(event.getMessageBody()), stock.getCodeInfo(), true);
            }
        }
    };

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        stock = (EntrustOrder) getIntent().getSerializableExtra("stock_key");
        tickView = new ChengjiaomingxiView(this);
        // Mode 3 gives rows of time, price and volume.
        tickView.setMode((byte) 3);
        tickView.setStock(stock);
        tickView.setCount(TICK_COUNT);
        // The tick view does not scroll by itself, so a ScrollView holds its rows.
        ScrollView scroll = new ScrollView(this);
        scroll.addView(tickView);
        setContentView(scroll);
        // Sent only after the view has its stock, which it needs to colour prices against the
        // previous close.
        TradeRequests.requestTick(stock.getCodeInfo(), handler, TICK_COUNT);
    }

    @Override
    public CharSequence getCustomTitle() {
        return stock.getStockName() + " 成交明细";
    }
}
