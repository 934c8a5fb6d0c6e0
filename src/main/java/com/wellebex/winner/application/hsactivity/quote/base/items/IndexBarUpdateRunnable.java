/*
 * Applies a quote push to the beans already built, pairing each index with the bean at the same
 * position, then redraws. Indices the push does not carry keep their texts.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;

/** Puts a push's last prices into the indices it carries, and shows them. */
class IndexBarUpdateRunnable implements Runnable {
    final IndexBarMarqueen bar;
    final QuoteRtdAutoPacket packet;

    IndexBarUpdateRunnable(IndexBarMarqueen bar, QuoteRtdAutoPacket packet) {
        this.bar = bar;
        this.packet = packet;
    }

    @Override
    public void run() {
        // Stops at the shorter of the two lists, since the static listBinding may hold fewer beans
        // than there are indices.
        for (int i = 0; i < bar.indexStocks.size() && i < IndexBarMarqueen.listBinding.size(); i++) {
            if (packet.setAnsCodeInfo(bar.indexStocks.get(i).getCodeInfo())) {
                IndexBean bean = IndexBarMarqueen.listBinding.get(i);
                // The previous close comes from the index, where IndexBarHandler stored it; when
                // it is zero the change shows "--".
                float preClose = bar.indexStocks.get(i).getPrevClosePrice();
                bean.value = QuoteSimpleInitPacket.getDecimalFormat(bar.indexStocks.get(i).getCodeInfo()).format(packet.getNewPrice());
                bean.price = bean.value;
                bean.change = preClose == 0 ? "--" : QuoteSimpleInitPacket.getDecimalFormat(bar.indexStocks.get(i).getCodeInfo()).format(packet.getNewPrice() - preClose);
                bean.changePercent = bar.formatChangePercent(packet.getNewPrice(), preClose);
                // The bean's present colour is passed where the first load passes black.
                bean.color = bar.getChangeColor(bean.color, packet.getNewPrice(), preClose);
            }
        }
        bar.refresh();
    }
}
