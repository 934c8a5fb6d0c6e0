/*
 * Trigger listener that calls the normal entrust view's switchTrade the first time it fires while
 * codeChanged is false.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.winner.util.TriggerListener;

/**
 * 普通委托切换回调
 *
 */
class NormalEntrustRefreshCallback implements TriggerListener {
    
    final TradeNormalEntrustView normalEntrustView;
    
    /**
     * 构造回调
     * @param normalEntrustView
     */
    NormalEntrustRefreshCallback(TradeNormalEntrustView normalEntrustView) {
        
        this.normalEntrustView = normalEntrustView;
    }
    
    @Override
    public void onTrigger() {

        // 只切换一次
        if (false == normalEntrustView.codeChanged) {
            
            // The flag is set before switchTrade, so a trigger raised during the switch does not
            // switch again. It stays true until other code resets it.
            normalEntrustView.codeChanged = true;
            normalEntrustView.switchTrade();
        }
    }
}
