/*
 * Text watcher for the normal entrust view that ignores every change, for use where a FieldKey is
 * required but no reaction is wanted.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.winner.application.hsactivity.base.callback.FieldKey;

/**
 * 普通委托文本监听器
 *
 */
class NormalEntrustEmptyWatcher implements FieldKey {
    
    final TradeNormalEntrustView normalEntrustView;
    
    

    /**
     * 构造文本监听器
     * @param normalEntrustView
     */
    NormalEntrustEmptyWatcher(TradeNormalEntrustView normalEntrustView) {
        
        this.normalEntrustView = normalEntrustView;
    }
    
    /**
     * Reads and writes no view state.
     */
    @Override
    public void onTextChanged(CharSequence content) {
        // NOOP
    }
}
