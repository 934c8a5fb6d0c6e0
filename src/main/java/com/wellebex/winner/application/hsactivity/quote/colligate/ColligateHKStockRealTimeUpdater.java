/*
 * Copies a QuoteRealTimePacket into the stock-info view's labels and then redraws the view.
 * Everything happens in run, and only when setAnsCodeInfo accepts the order's code, so a packet
 * for another code changes nothing. Current volume is divided by a per-hand amount, while the
 * outside and inside counts use that divisor only for non-zero kinds.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.ColorUtils;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.model.EntrustOrder;

class ColligateHKStockRealTimeUpdater implements Runnable{
    final ColligateHKStockInfoView view;
    final QuoteRealTimePacket packet;
    final EntrustOrder stock;

    ColligateHKStockRealTimeUpdater(ColligateHKStockInfoView view, QuoteRealTimePacket packet,EntrustOrder stock){
        this.view = view;
        this.packet = packet;
        this.stock = stock;
    }

    public void run(){
        // Divisor for the outside and inside counts; it stays 1 for kind 0, so those counts are
        // shown undivided.
        int v = 1;
        if (packet.setAnsCodeInfo(stock.getCodeInfo())) {
            view.weiBiView.setText(packet.getWeiBi());
            view.weiBiView.setTextColor(ColorUtils.getPacketColor(packet));
            view.weiChaView.setText(QuoteSimpleInitPacket.DECIMALFORMAT_0
                    .format(packet.getWeiCha()));
            view.weiChaView.setTextColor(ColorUtils.getPacketColor(packet));
            int perHandAmount = packet.getPerHandAmount();
            // Amounts of 0 or 1, and market 8192, fall back to 1, which also keeps the division
            // below from being by zero.
            if (perHandAmount <= 1 || packet.getCodeInfo().getMarket() == 8192) {
                perHandAmount = 1;
            }
            view.currentVolumeView.setText(StringUtils.formatDecimal(
                    QuoteSimpleInitPacket.getDecimalFormat(
                            packet.getCodeInfo()).format(
                            packet.getCurrent() / perHandAmount), 2));
            view.currentVolumeView.setTextColor(-256);
            view.volumeRatioView.setText(packet.getLiangBi(view.volumeRatioBase));
            view.volumeRatioView.setTextColor(-256);
            // Amplitude is measured against the order's previous close and shown with a percent
            // sign.
            view.amplitudeView.setText(StringUtils.formatDecimal(
                    packet.getZhenFu(stock.getPreClosePrice()), 2)
                    + "%");
            view.amplitudeView.setTextColor(-59625);
            // Kind 3 shows the no-data string for both limit prices instead of the scaled values;
            // the colors below are set either way.
            if(packet.getCodeInfo().getKind() == 3){
                view.upPriceView.setText(view.getResources().getString(R.string.no_data));
                view.downPriceView.setText(view.getResources().getString(R.string.no_data));
            } else {
                view.upPriceView.setText(QuoteSimpleInitPacket
                        .getDecimalFormat(packet.getCodeInfo()).format(
                                view.upPrice / view.priceScale));
                view.downPriceView.setText(QuoteSimpleInitPacket
                        .getDecimalFormat(packet.getCodeInfo()).format(
                                view.downPrice / view.priceScale));
            }

            view.upPriceView.setTextColor(-59625);
            view.downPriceView.setTextColor(-15212288);
            if (stock.getCodeInfo().getKind() != 0) {
                v = perHandAmount;
            }
            // Cast to float before dividing so fractions survive: an outside count of 2550 with v
            // of 100 gives 25.5 before formatting to two decimals.
            view.outsideView.setText(StringUtils.formatDecimal(""
                    + (float) packet.getOutside() / v, 2));
            view.outsideView.setTextColor(-59625);
            view.insideView.setText(StringUtils.formatDecimal(""
                    + (float) packet.getInside() / v, 2));
            view.insideView.setTextColor(-15212288);
            view.invalidate();
        }

    }
}
