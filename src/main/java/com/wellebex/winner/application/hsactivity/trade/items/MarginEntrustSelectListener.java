/*
 * Selection listener for the margin view's first spinner. Every selection first enables the view's
 * inputs. Item id 0 then disables and empties the contract spinner and reports entrust disabled.
 * Any other id enables the contract spinner and reports entrust enabled to the optional
 * EntrustStateCallback.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.view.View;
import android.widget.AdapterView;

/**
 * 下拉选择监听器(融资融券)
 */
class MarginEntrustSelectListener implements AdapterView.OnItemSelectedListener {
    
    final TradeMarginEntrustView marginEntrustView;
    
    /**
     * 构造监听器
     * @param marginEntrustView
     */
    MarginEntrustSelectListener(TradeMarginEntrustView marginEntrustView) {
        
        this.marginEntrustView = marginEntrustView;
    }
    
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        
        // Called before the branch, so even the id 0 case leaves the general input state enabled.
        marginEntrustView.setEnabledState(true);
        if (0 == id) {
            
            marginEntrustView.contractNoSpinner.setEnabled(false);
            // The adapter may not exist yet, so clearing is skipped until it has been created.
            if (null != marginEntrustView.contractNoAdapter) {
                
                marginEntrustView.contractNoAdapter.clear();
                marginEntrustView.contractNoAdapter.notifyDataSetChanged();
            }
            if (null != marginEntrustView.listener) {
                
                marginEntrustView.listener.onEntrustDisabled();
            }
        }
        else {
            
            marginEntrustView.contractNoSpinner.setEnabled(true);
            if (null != marginEntrustView.listener) {
                
                marginEntrustView.listener.onEntrustEnabled();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // NOOP
        
    }
}
