/*
 * Runnable that hands a parsed EntrustPricePacket to the new stock view's handlePriceResult.
 * NewStockRationHandler posts it for function 301 replies when the stock trade check passes.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;

/**
 * 新股申购委托价格更新线程
 *
 */
class EntrustPriceUpdater implements Runnable {
    
    final NewStockRationHandler handler;
    
    /**
     * Already parsed from the reply body by the handler before this runnable is built.
     */
    final EntrustPricePacket pricePacket;
    
    /**
     * 构造线程
     * @param handler
     * @param pricePacket
     */
    EntrustPriceUpdater(NewStockRationHandler handler, EntrustPricePacket pricePacket) {
        
        super();
        this.handler = handler;
        this.pricePacket = pricePacket;
    }

    @Override
    public void run() {
        
        handler.newStockView.handlePriceResult(pricePacket);
    }
}
