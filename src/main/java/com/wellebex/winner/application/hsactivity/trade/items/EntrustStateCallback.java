package com.wellebex.winner.application.hsactivity.trade.items;

/**
 * 委托状态回调
 */
public interface EntrustStateCallback {

    /**
     * 委托可用时回调
     */
    void onEntrustEnabled();
    
    /**
     * 委托不可用时回调
     */
    void onEntrustDisabled();
}
