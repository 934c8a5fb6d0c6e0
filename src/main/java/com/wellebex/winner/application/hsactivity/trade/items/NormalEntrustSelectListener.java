/*
 * Spinner listener for the normal entrust view that clears the stock name through the callback
 * whenever an item is selected.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.view.View;
import android.widget.AdapterView;

/**
 * 普通委托下拉选择监听器
 *
 */
class NormalEntrustSelectListener implements AdapterView.OnItemSelectedListener {
    
    final TradeNormalEntrustView normalEntrustView;

    
    /**
     * 构造监听器
     * @param normalEntrustView
     */
    NormalEntrustSelectListener(TradeNormalEntrustView normalEntrustView) {
        
        this.normalEntrustView = normalEntrustView;
    }
    
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {

        // Position and id are ignored, so any selection, even of the same item reported again,
        // blanks the name. Without a callback nothing happens.
        if (null != normalEntrustView.callback) {
            
            normalEntrustView.callback.setStockName("");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // NOOP
    }
}
