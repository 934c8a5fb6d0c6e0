/*
 * Receives limit-tick responses for the stock detail view and pushes them into its tick view.
 * Non-event payloads and other function ids are ignored. A response is also dropped when tickView
 * is null or the packet has no answer data.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.QuoteLimitTickPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;

class StockDetailLimitTickHandler extends AsyncHandler {
    final StockDetailView view;

    @Override
    public void onError() {
    }

    StockDetailLimitTickHandler(StockDetailView stockDetailView) {
        this.view = stockDetailView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null && (msg.obj instanceof INetworkEvent)) {
            INetworkEvent event = (INetworkEvent) msg.obj;
            switch (event.getFunctionId()) {
                case QuoteLimitTickPacket.FUNCTION_ID:
                    QuoteLimitTickPacket limitTickPacket = new QuoteLimitTickPacket(event.getMessageBody());
                    if (this.view.tickView != null && limitTickPacket != null && limitTickPacket.getAnsDataObj() != null) {
                        // The boolean returned by setAnsCodeInfo is not consulted, so the tick
                        // view is updated whatever it returns.
                        limitTickPacket.setAnsCodeInfo(this.view.quoteData.getCodeInfo());
                        this.view.tickView.setStock(this.view.quoteData);
                        this.view.tickView.setLimitTickData(limitTickPacket, this.view.quoteData.getCodeInfo(), false);
                        // Redraws the tick view once the stock and limit-tick data are both set.
                        this.view.tickView.postInvalidate();
                    }
                default:
            }
        }
    }
}
