/*
 * Dialog item listener that selects the account at the clicked index of candidateNames, then
 * dismisses and clears the view's dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.DialogInterface;

/**
 * 对话框选项监听器
 *
 */
class NormalEntrustDialogListener implements DialogInterface.OnClickListener {
    
    final TradeNormalEntrustView normalEntrustView;
    
    /**
     * 构造监听器
     * @param normalEntrustView
     */
    NormalEntrustDialogListener(TradeNormalEntrustView normalEntrustView) {
        
        this.normalEntrustView = normalEntrustView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        
        // A null dialog makes the click a no-op. Because the dialog is cleared below, only the
        // first click on it selects an account; which must be a valid index into candidateNames.
        if (normalEntrustView.dialog != null) {
            
            normalEntrustView.selectAccount(normalEntrustView
                    .candidateNames[which]);
            normalEntrustView.dialog.dismiss();
            normalEntrustView.dialog = null;
        }
    }
}
