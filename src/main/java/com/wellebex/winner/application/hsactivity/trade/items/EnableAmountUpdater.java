/*
 * Runnable posted by NewStockRationHandler that writes the enable_amount value from a function
 * 28525 reply into the new stock view's market quota text.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

/**
 * 可用额度更新线程
 *
 */
class EnableAmountUpdater implements Runnable {
    
    final NewStockRationHandler handler;
    
    /**
     * Shown as received, without parsing or formatting.
     */
    final String enableAmount;
    
    /**
     * 构造更新线程
     * @param handler
     * @param enableAmount
     */
    EnableAmountUpdater(NewStockRationHandler handler, String enableAmount) {
        
        this.handler = handler;
        this.enableAmount = enableAmount;
    }

    @Override
    public void run() {
        
        handler.newStockView.marketQuotaText.setText(enableAmount);
    }
}
