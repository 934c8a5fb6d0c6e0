/*
 * Network reply handler shared by all requests that a RegisterView sends.
 */
package com.wellebex.winner.application.hsactivity.register.views;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;

class RegisterHandler extends AsyncHandler {
    
    
    final RegisterView view;


    @Override
    public void onError() {
        view.notifyEnd();
    }


    @Override
    public void onResponse(Message msg) {
        INetworkEvent event = (INetworkEvent) msg.obj;
        
        // notifyEnd runs first for every reply, so the listener's onEnd fires whether the reply
        // succeeds or fails.
        view.notifyEnd();
        
        // A reply is a failure only when the return code is non-zero and the error number is not
        // "0".
        if (event.getReturnCode() != 0 && 
                !event.getErrorNo().equals("0")) {
            view.showMessage(event.getErrorInfo());
        }else{
        	view.handleNetworkEvent(event);
        }
    }


    RegisterHandler(RegisterView view) {
        super(true);
        this.view = view;
    }

}
