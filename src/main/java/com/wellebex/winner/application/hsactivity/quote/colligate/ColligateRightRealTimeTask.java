/*
 * Fills the right panel of the index detail from one snapshot packet. Every text is replaced on
 * each run that finds the stock's row.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.model.EntrustOrder;

/** Shows an index's snapshot: rising, level and falling stocks, deals, volume, amplitude, order ratio and difference. */
class ColligateRightRealTimeTask implements Runnable {
    final ColligateIndexDetailRightView view;
    final QuoteRealTimePacket packet;
    final EntrustOrder stock;

    ColligateRightRealTimeTask(ColligateIndexDetailRightView view, QuoteRealTimePacket packet, EntrustOrder stock) {
        this.view = view;
        this.packet = packet;
        this.stock = stock;
    }

    @Override
    public void run() {
        // When the snapshot has no row for this stock, the panel keeps what it showed.
        if (!packet.setAnsCodeInfo(stock.getCodeInfo())) {
            return;
        }
        view.risingCountView.setText(String.valueOf(packet.getRiseCount()));
        view.flatCountView.setText(String.valueOf(packet.getFlatCount()));
        view.fallingCountView.setText(String.valueOf(packet.getFallCount()));
        // The deal count row takes the total money and the total amount row takes the total deal
        // amount, both passed through formatNumber with 2.
        view.dealCountView.setText(StringUtils.formatNumber(String.valueOf(packet.getTotalAmountOfMoney()), 2));
        view.totalAmountView.setText(StringUtils.formatNumber(String.valueOf(packet.getTotalDealAmount()), 2));
        // The amplitude needs the previous close, which comes from the stock rather than from the
        // snapshot.
        view.amplitudeView.setText(packet.getZhenFu(stock.getPrevClosePrice()));
        view.orderRateView.setText(packet.getWeiBi());
        view.diffView.setText(String.valueOf(packet.getWeiCha()));
    }
}
