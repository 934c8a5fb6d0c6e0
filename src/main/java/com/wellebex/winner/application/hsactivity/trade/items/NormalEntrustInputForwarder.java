/*
 * Price field watcher that forwards each text change unchanged to the normal entrust view's
 * onPriceChanged.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.winner.application.hsactivity.base.callback.FieldKey;

/**
 * 普通委托价格信息文本监听器
 *
 */
class NormalEntrustInputForwarder implements FieldKey {
    
    final TradeNormalEntrustView normalEntrustView;
    
    /**
     * 构造监听器
     * @param normalEntrustView
     */
    NormalEntrustInputForwarder(TradeNormalEntrustView normalEntrustView) {
        
        this.normalEntrustView = normalEntrustView;
    }
    
    @Override
    public void onTextChanged(CharSequence content) {

        // Every change, including empty text, is forwarded without filtering.
        normalEntrustView.onPriceChanged(content);
    }
}
