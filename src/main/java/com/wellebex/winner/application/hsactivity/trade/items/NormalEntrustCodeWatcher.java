/*
 * Reacts to edits of the normal entrust code field. A pending skip flag, an update in progress or
 * an unchanged selected code stops it. Otherwise, text no longer than codeLength starts a stock
 * query and a callback refresh, and a full-length code also locks input. The skip flag is set by
 * the minus sign watcher and is consumed here on the next change.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.winner.application.hsactivity.base.callback.FieldKey;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;

/**
 * 普通委托信息文本监听器
 *
 */
class NormalEntrustCodeWatcher implements FieldKey {
    
    final TradeNormalEntrustView normalEntrustView;
    

    /**
     * 构造监听器
     * @param normalEntrustView
     */
    NormalEntrustCodeWatcher(TradeNormalEntrustView normalEntrustView) {
        
        this.normalEntrustView = normalEntrustView;
    }
    
    @Override
    public void onTextChanged(CharSequence content) {

        // The flag is cleared on the first change after it is set, so exactly one edit is ignored.
        if (normalEntrustView.skipNextCodeChange){
            normalEntrustView.skipNextCodeChange = false;
        }
        else{
            // While the view's updating flag is set, every edit is ignored.
            if (!normalEntrustView.updating) {
                
                // Text equal to the selected stock's code does nothing, so re-entering the current
                // code sends no new query.
                if (null == normalEntrustView.selectedStock
                        || !normalEntrustView.selectedStock.getCode().equals(
                            content.toString())) {
                    
                    // codeLength is used as the full code length. Longer text is ignored. Exact
                    // length waits for the query, hides the dropdown and clears exchangeType.
                    // Shorter text shows a dropdown a quarter of the screen high; for example,
                    // with 6, "60" shows the dropdown.
                    if (content.toString().trim().length() 
                            <= normalEntrustView.codeLength) {
                        
                        // The outer test trims but this one does not. With a codeLength of 6,
                        // "60000 " passes the outer test at trimmed length 5, and its raw length
                        // of 6 takes the full-code branch.
                        if (content.length() 
                           == normalEntrustView.codeLength) {
                            
                            normalEntrustView.awaitingQuery = true;
                            normalEntrustView.codeEdit.setAdapter(null);
                            normalEntrustView.codeEdit.setDropDownHeight(0);
                            // Inputs are disabled here and exchangeType is emptied, so no earlier
                            // stock's value remains while the query is pending.
                            normalEntrustView.setEnabledState(false);
                            normalEntrustView.exchangeType = "";
                        }
                        else { 
                            normalEntrustView.codeEdit.setDropDownHeight(SplashActivity.screenHeight/4);
                        }
                        // Deleting all the text still refreshes the callback but sends no query.
                        if (content.length() > 0) {
                            
                            normalEntrustView.queryStock(content);
                        }
                        if (null != normalEntrustView.callback) {
                            
                            normalEntrustView.callback.refresh();
                        }
                    }
                } 
            }
        }
    }
    
}
