/*
 * Writes an option's volume, average price and money from one snapshot packet into the right
 * panel.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.model.EntrustOrder;

/** Shows an option's snapshot: total volume, average price and turnover. */
class OptionRightRealtimeRunnable implements Runnable {
    final ColligateOptionDetailRightView view;
    final QuoteRealTimePacket packet;
    final EntrustOrder stock;

    OptionRightRealtimeRunnable(ColligateOptionDetailRightView view, QuoteRealTimePacket packet, EntrustOrder stock) {
        this.view = view;
        this.packet = packet;
        this.stock = stock;
    }

    @Override
    public void run() {
        if (!packet.setAnsCodeInfo(stock.getCodeInfo())) {
            return;
        }
        long volume = packet.getTotalDealAmount();
        view.totalVolumeView.setText(String.valueOf(volume));
        // The average price is money divided by volume, shown to four decimals. The US locale
        // makes the decimal mark always a dot. A zero volume shows "--" instead of dividing.
        view.averagePriceView.setText(volume == 0 ? "--" : String.format(java.util.Locale.US, "%.4f", packet.getTotalAmountOfMoney() / volume));
        view.totalMoneyView.setText(StringUtils.formatNumber(String.valueOf(packet.getTotalAmountOfMoney()), 2));
    }
}
