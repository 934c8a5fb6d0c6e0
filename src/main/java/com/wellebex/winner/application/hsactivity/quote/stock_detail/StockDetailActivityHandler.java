/*
 * Handles network responses for the stock detail screen and applies them to the activity's stock
 * and views. Only combo-quote events are processed: each combo answer is split into sub-packets by
 * the factory and dispatched by packet type. Field packets refresh the stock's name and previous
 * prices, the title, and the header and detail views. Real-time packets update the new price in
 * both views, and trend packets feed the detail chart. The detail view is redrawn once, after
 * every sub-packet of the combo has been applied.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimeExtPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendAbstractPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendExtPacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.advert.StringUtils;

/**
 * Writes straight into the activity's fields, so activity.stock and its views must already be set
 * when a combo response arrives, or the code-info lookups below throw.
 */
class StockDetailActivityHandler extends AsyncHandler {
    final StockDetailActivity activity;

    /**
     * Failed requests are ignored, so the screen keeps whatever data it last received.
     */
    @Override
    public void onError() {
    }

    StockDetailActivityHandler(StockDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A message whose obj is null or not a network event is dropped without any effect.
        if (msg.obj != null && (msg.obj instanceof INetworkEvent)) {
            INetworkEvent event = (INetworkEvent) msg.obj;
            QuoteComboPacket responsePacket;
            QuotePacket quotePacket;
            // Any function id other than the combo id falls to the empty default and is ignored.
            switch (event.getFunctionId()) {
                // combined quote response carrying several sub-packets
                case QuoteComboPacket.FUNCTION_ID:
                    responsePacket = new QuoteComboPacket(event.getMessageBody());
                    if (responsePacket != null && responsePacket.getAnsDataObj() != null) {
                        // With a size of 0 the loop is skipped, but the detail view is still
                        // invalidated below.
                        int size = responsePacket.getAnsSize();
                        for (int i = 0; i < size; i++) {
                            // The factory turns each raw answer into a concrete packet subtype,
                            // and the instanceof chain picks its handler. A packet that matches
                            // none of the branches is skipped.
                            quotePacket = QuoteReponsePacketFactory.getQuotePacket(responsePacket.getAnsPacket(i));
                            if (quotePacket instanceof QuoteFieldsPacket) {
                                QuoteFieldsPacket fieldsPacket = (QuoteFieldsPacket) quotePacket;
                                if (fieldsPacket != null && fieldsPacket.getAnsDataObj() != null) {
                                    // Stock fields and header updates are applied only when
                                    // setAnsCodeInfo, given this stock's code info, returns true.
                                    // Otherwise this packet changes neither the title nor the
                                    // header.
                                    if (fieldsPacket.setAnsCodeInfo(this.activity.stock.getCodeInfo())) {
                                        this.activity.stock.setStockName(fieldsPacket.getStockName());
                                        this.activity.stock.setPrevClosePrice(fieldsPacket.getPreClosePrice());
                                        // The previous settlement price is copied only when
                                        // StringUtils.isFutures accepts the code type.
                                        if (StringUtils.isFutures(this.activity.stock.getCodeType())) {
                                            this.activity.stock.setPrevSettlementPrice(fieldsPacket.getPrevSettlementPrice());
                                        }
                                        // The title is rebuilt after the name is set, so it shows
                                        // the name from this packet.
                                        this.activity.updateTitle();
                                        this.activity.headView.onFieldsUpdate(this.activity.stock, fieldsPacket);
                                        this.activity.detailView.onFieldsUpdate(fieldsPacket);
                                        // For code type 9729, the getHand value drives both the
                                        // detail view's tab position and the bottom menu's
                                        // per-hand setting.
                                        if (this.activity.stock.getCodeType() == 9729) {
                                            this.activity.detailView.setTabPosition(fieldsPacket.getHand());
                                            this.activity.bottomMenu.setPerHand(fieldsPacket.getHand());
                                        }
                                    }
                                    // This check is independent of the code-info match above, so
                                    // any fields packet with data size 4 also reaches
                                    // onFieldsData.
                                    if (fieldsPacket.getDataSize() == 4) {
                                        this.activity.detailView.onFieldsData(fieldsPacket);
                                    }
                                }
                            } else if (quotePacket instanceof QuoteTrendAbstractPacket) {
                                // All three trend packet types in this chain are passed, as
                                // QuoteTrendAbstractPacket, to the same onTrendData.
                                this.activity.detailView.onTrendData((QuoteTrendAbstractPacket) quotePacket);
                            } else if (quotePacket instanceof QuoteLeadTrendPacket) {
                                this.activity.detailView.onTrendData((QuoteTrendAbstractPacket) quotePacket);
                            } else if (quotePacket instanceof QuoteRealTimeExtPacket) {
                                QuoteRealTimeExtPacket realTimeExtPacket = (QuoteRealTimeExtPacket) quotePacket;
                                if (realTimeExtPacket != null && realTimeExtPacket.getAnsDataObj() != null && realTimeExtPacket.setAnsCodeInfo(this.activity.stock.getCodeInfo())) {
                                    // Follows the same steps as the plain real-time branch below,
                                    // and also refreshes the previous settlement price for futures
                                    // code types.
                                    this.activity.stock.setNewPrice(realTimeExtPacket.getNewPrice());
                                    if (StringUtils.isFutures(this.activity.stock.getCodeType())) {
                                        this.activity.stock.setPrevSettlementPrice(realTimeExtPacket.getPreSettlementPrice());
                                    }
                                    // The new price is set and the cached value cleared before
                                    // headView.onRealTimeUpdate reads the stock.
                                    this.activity.stock.setCachedText(null);
                                    this.activity.headView.onRealTimeUpdate(this.activity.stock, realTimeExtPacket);
                                    this.activity.detailView.onRealTimeData(realTimeExtPacket);
                                }
                            } else if (quotePacket instanceof QuoteRealTimePacket) {
                                QuoteRealTimePacket realTimePacket = (QuoteRealTimePacket) quotePacket;
                                if (realTimePacket != null && realTimePacket.getAnsDataObj() != null && realTimePacket.setAnsCodeInfo(this.activity.stock.getCodeInfo())) {
                                    this.activity.stock.setNewPrice(realTimePacket.getNewPrice());
                                    // Cleared here for the same reason as in the extended
                                    // real-time branch above.
                                    this.activity.stock.setCachedText(null);
                                    this.activity.headView.onRealTimeUpdate(this.activity.stock, realTimePacket);
                                    this.activity.detailView.onRealTimeData(realTimePacket);
                                }
                            } else if (quotePacket instanceof QuoteTrendExtPacket) {
                                this.activity.detailView.onTrendData((QuoteTrendAbstractPacket) quotePacket);
                            }
                        }
                        // postInvalidate schedules one redraw after all sub-packets are applied,
                        // and Android allows it to be called from a non-UI thread.
                        this.activity.detailView.postInvalidate();
                    }
                    break;
                default:
            }
        }
    }
}
