package com.wellebex.winner.application.hsactivity.trade.base.activity;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;

class QuoteRtdUpdateTask implements Runnable {
    final EntrustActivity activity;
    final QuoteRtdAutoPacket packet;

    QuoteRtdUpdateTask(EntrustActivity entrustActivity, QuoteRtdAutoPacket quoteRtdAutoPacket) {
        this.activity = entrustActivity;
        this.packet = quoteRtdAutoPacket;
    }

    @Override
    public void run() {
        // Acts only when a packet and a current item exist and setAnsCodeInfo accepts the item's
        // code. Then the price is set, the cached quote cleared, the screen and the optional listener told.
        if (this.packet != null && this.activity.currentItem != null && this.packet.setAnsCodeInfo(this.activity.currentItem.getCodeInfo())) {
            this.activity.currentItem.setNewPrice(this.packet.getNewPrice());
            this.activity.currentItem.setQuote(null);
            this.activity.onQuoteReceived(this.packet);
            if (this.activity.priceListener != null) {
                this.activity.priceListener.onQuoteUpdated(this.activity.currentItem, this.packet);
            }
        }
    }
}
