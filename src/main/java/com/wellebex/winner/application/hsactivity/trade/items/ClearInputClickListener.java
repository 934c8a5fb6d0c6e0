/*
 * Click listener that clears the normal entrust view's code field when it holds text, then resets
 * its quantity ratio control on every click.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.text.TextUtils;
import android.view.View;

/**
 * 清除输入事件监听器 
 *
 */
class ClearInputClickListener implements View.OnClickListener {
    
    final TradeNormalEntrustView normalEntrustView;
    
    /**
     * 构造监听器
     * @param normalEntrustView
     */
    ClearInputClickListener(TradeNormalEntrustView normalEntrustView) {
        
        super();
        this.normalEntrustView = normalEntrustView;
    }
    
    @Override
    public void onClick(View v) {

        // The empty check avoids a redundant setText and the text-change callbacks it would
        // trigger.
        if (!TextUtils.isEmpty(normalEntrustView.codeEdit.getText())) {
            
            normalEntrustView.codeEdit.setText("");
        }
        normalEntrustView.quantityRatio.reset();
    }
}
