/*
 * Network handler for the normal entrust view. Each reply's INetworkEvent is stored in a field,
 * and a NormalEntrustUpdater is posted to dispatch it to the view. Errors are ignored.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;

/**
 * 普通委托处理器
 *
 */
class NormalEntrustHandler extends AsyncHandler {
    
    final TradeNormalEntrustView normalEntrustView;
    
    /**
     * Read by the posted NormalEntrustUpdater when it runs, not when it is posted.
     */
    INetworkEvent event;
    
    /**
     * 构造普通委托处理器
     * @param normalEntrustView
     */
    NormalEntrustHandler(TradeNormalEntrustView normalEntrustView) {
        
        this.normalEntrustView = normalEntrustView;
    }

    @Override
    public void onError() {
        // NOOP
    }

    @Override
    public void onResponse(Message msg) {
        
        event = (INetworkEvent) msg.obj;
        post(new NormalEntrustUpdater(this));
    }

}
