/*
 * Click handler for RegisterView's activation button: on that id it logs the "activation_confirm"
 * analytics event with the view's context, then calls submit; any other id is ignored.
 */
package com.wellebex.winner.application.hsactivity.register.views;

import android.view.View;

import com.wellebex.stockwinner.fzzq.R;
import com.umeng.analytics.MobclickAgent;

class ActivationClickListener implements android.view.View.OnClickListener {
    
    
    final RegisterView view;
    
    
    ActivationClickListener(RegisterView view) {
        this.view = view;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.activation:
            MobclickAgent.onEvent(view.context, "activation_confirm");
            view.submit();
            break;
        }
    }

}
