/*
 * Click listener that opens the page with navigation key "1-21-6", using the context held by the
 * asset view.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.view.View;

import com.wellebex.winner.application.navigation.PageNavigator;

/**
 * 资产视图 银证转账按钮
 *
 */
class BankTransferClickListener implements View.OnClickListener {
    
    /**
     * Only its context is read, and only at click time.
     */
    final TradeZiChanView zichanView;
    
    /**
     * 构造点击事件响应者
     * @param zichanView 
     */
    BankTransferClickListener(TradeZiChanView zichanView) {
        
        this.zichanView = zichanView;
    }
    
	@Override
	public void onClick(View v) {
	    
	    PageNavigator.navigate(zichanView.context, "1-21-6");
	}
}
