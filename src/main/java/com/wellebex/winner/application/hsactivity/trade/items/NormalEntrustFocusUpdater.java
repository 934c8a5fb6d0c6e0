/*
 * Runnable that sets the normal entrust view's price to the given text and then moves focus to the
 * amount field.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

/**
 * 普通委托焦点更新线程
 *
 */
class NormalEntrustFocusUpdater implements Runnable {
    
    final TradeNormalEntrustView normalEntrustView;
    
    final String text;

    /**
     * 构造线程
     * @param normalEntrustView
     * @param text 价格文本
     */
    NormalEntrustFocusUpdater(TradeNormalEntrustView normalEntrustView, String text) {
        
        this.normalEntrustView = normalEntrustView;
        this.text = text;
    }

    @Override
    public void run() {
        normalEntrustView.setPrice(text);
        // Runs after setPrice, so focus lands on the amount field once the price is already filled
        // in.
        normalEntrustView.amountEdit.requestFocus();
    }
}
