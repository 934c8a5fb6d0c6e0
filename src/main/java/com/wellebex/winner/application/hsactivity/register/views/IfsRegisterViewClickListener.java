/*
 * Routes clicks on an IfsRegisterView by view id: the get-verify button calls requestVerifyCode,
 * the register button calls submitVerifyCode, and any other id does nothing.
 */
package com.wellebex.winner.application.hsactivity.register.views;

import android.view.View;

import com.wellebex.stockwinner.fzzq.R;

class IfsRegisterViewClickListener implements View.OnClickListener {
   

    final IfsRegisterView view;
    
    IfsRegisterViewClickListener(IfsRegisterView view) {
        this.view = view;
    }
    
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.register_get_verify:
        	view.requestVerifyCode();
            break;
        case R.id.btn_register:
        	view.submitVerifyCode();
            break;
        }
    }

}
