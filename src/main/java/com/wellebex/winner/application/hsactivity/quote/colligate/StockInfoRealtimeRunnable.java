/*
 * Writes the trade figures of one snapshot packet into the info view, and leaves the view alone
 * when the packet has no row for the stock.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.model.EntrustOrder;

/** Shows a stock's snapshot on its info panel: order ratio and difference, last deal, high and low, outer and inner volume, volume ratio. */
class StockInfoRealtimeRunnable implements Runnable {
    final ColligateStockInfoView view;
    final QuoteRealTimePacket packet;
    final EntrustOrder stock;

    StockInfoRealtimeRunnable(ColligateStockInfoView view, QuoteRealTimePacket packet, EntrustOrder stock) {
        this.view = view;
        this.packet = packet;
        this.stock = stock;
    }

    @Override
    public void run() {
        if (!packet.setAnsCodeInfo(stock.getCodeInfo())) {
            return;
        }
        view.orderRateView.setText(packet.getWeiBi());
        view.differenceView.setText(String.valueOf(packet.getWeiCha()));
        view.currentAmountView.setText(String.valueOf(packet.getCurrent()));
        // High and low go through formatNumber, not through the code's price format.
        view.highestPriceView.setText(StringUtils.formatNumber(String.valueOf(packet.getMaxDealPrice()), 2));
        view.lowestPriceView.setText(StringUtils.formatNumber(String.valueOf(packet.getMinDealPrice()), 2));
        view.outerPlateView.setText(String.valueOf(packet.getOutside()));
        view.innerPlateView.setText(String.valueOf(packet.getInside()));
        // The volume ratio is given the average day of the five-day volume; for example, 500,000
        // over five days gives 100,000.
        view.volumeRateView.setText(packet.getLiangBi(view.fiveDayVolume / 5f));
    }
}
