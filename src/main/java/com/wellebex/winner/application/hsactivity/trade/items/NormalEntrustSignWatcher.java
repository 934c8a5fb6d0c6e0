package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.winner.application.hsactivity.base.callback.MinusInputCallback;

/**
 * 普通委托代码框的"-"输入监听器
 *
 */
class NormalEntrustSignWatcher implements MinusInputCallback {
    
    final TradeNormalEntrustView normalEntrustView;

    /**
     * 构造监听器
     * @param normalEntrustView
     */
    NormalEntrustSignWatcher(TradeNormalEntrustView normalEntrustView) {
        
        this.normalEntrustView = normalEntrustView;
    }
    
    @Override
    public void onTextInput(CharSequence text) {

        // Only an exact "-" sets skipNextCodeChange. The code watcher then skips its next text change and
        // clears the flag.
        if (text.toString().equals("-")){
            normalEntrustView.skipNextCodeChange = true;
        }
    }
}
