/*
 * Receives network replies for QuickRegisterView and splits them into failures, shown as a toast,
 * and events passed on to handleNetworkEvent.
 */
package com.wellebex.winner.application.hsactivity.register.views;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;

class QuickRegisterHandler extends AsyncHandler {
    
    
    final QuickRegisterView view;
    
    
    QuickRegisterHandler(QuickRegisterView view) {
        super(true);
        this.view = view;
    }
    
    /**
     * Errors are dropped here; unlike RegisterHandler, no end notification is sent.
     */
    @Override
    public void onError() {
    }

    @Override
    public void onResponse(Message msg) {
        INetworkEvent event = (INetworkEvent) msg.obj;
        
        // A reply counts as a failure only when the return code is non-zero and the error number
        // is not "0".
        if (event.getReturnCode() != 0 && 
                !event.getErrorNo().equals("0")) {
            view.showMessage(event.getErrorInfo());
        } else {
            view.handleNetworkEvent(event);
        }        
    }

}
