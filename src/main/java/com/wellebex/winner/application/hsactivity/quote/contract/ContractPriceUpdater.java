package com.wellebex.winner.application.hsactivity.quote.contract;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;

/**
 * Copies a pushed price into stock and clears its change text. No view is refreshed here.
 */
class ContractPriceUpdater implements Runnable{
    final ContractActivity activity;
    final QuoteRtdAutoPacket rtdAutoPacket;

    ContractPriceUpdater(ContractActivity activity, QuoteRtdAutoPacket rtdAutoPacket){
        this.activity = activity;
        this.rtdAutoPacket = rtdAutoPacket;
    }

    @Override
    public void run() {
        if (rtdAutoPacket.setAnsCodeInfo(activity.stock.getCodeInfo())) {
            activity.stock.setNewPrice(rtdAutoPacket.getNewPrice());
            activity.stock.setCachedText(null);
        }
    }
}
