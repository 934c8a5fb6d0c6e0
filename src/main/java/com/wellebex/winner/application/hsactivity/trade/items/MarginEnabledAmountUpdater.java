/*
 * Runnable that passes a MarginEnabledAmountQuery to the new stock view's handleAmountQuery.
 * NewStockRationHandler posts it for function 301 replies when the stock trade check fails and the
 * margin account check passes.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.armo.sdk.common.busi.margin.MarginEnabledAmountQuery;

/**
 * (融资)可用额度更新线程
 *
 */
class MarginEnabledAmountUpdater implements Runnable {
    
    final NewStockRationHandler handler;
    
    final MarginEnabledAmountQuery query;
   
    /**
     * 构造更新线程
     * @param handler
     * @param query
     */
    MarginEnabledAmountUpdater(NewStockRationHandler handler, MarginEnabledAmountQuery query) {
        
        this.handler = handler;
        this.query = query;
    }

    @Override
    public void run() {
        
        handler.newStockView.handleAmountQuery(query);
    }
}
