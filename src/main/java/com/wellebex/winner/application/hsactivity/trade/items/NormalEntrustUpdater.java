/*
 * Runnable that passes the handler's stored event to the normal entrust view's dispatchEvent.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

/**
 * 普通委托更新线程
 *
 */
class NormalEntrustUpdater implements Runnable {
    
    final NormalEntrustHandler handler;
    
    /**
     * 构造线程
     * @param handler
     */
    NormalEntrustUpdater(NormalEntrustHandler handler) {
        
        this.handler = handler;
    }

    @Override
    public void run() {
        
        // Reads handler.event at run time rather than copying it at construction.
        handler.normalEntrustView.dispatchEvent(handler.event);
    }
}
