/*
 * Handles a tap in the stock search list. It resets the input, builds a new EntrustOrder from the
 * chosen stockQuery row and stores its exchange type. When useSpecialPath is set it hands off to
 * onStockReady. Otherwise it fills the name and accepts the code, or warns when the row lacks a
 * name or exchange type.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.model.EntrustOrder;

/**
 * 股票列表监听器
 *
 */
class StockListItemClickListener implements AdapterView.OnItemClickListener {
    
    final TradeNormalEntrustView normalEntrustView;
   
    /**
     * 构造股票列表项事件监听器
     * @param normalEntrustView
     */
    StockListItemClickListener(TradeNormalEntrustView normalEntrustView) {
        
        this.normalEntrustView = normalEntrustView;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The reset happens before selectedStock and exchangeType are replaced below.
        normalEntrustView.resetInput(false);
        // The position indexes the query rows directly, so the list must show rows in stockQuery's
        // order.
        normalEntrustView.stockQuery.setIndex(position);
        normalEntrustView.selectedStock = new EntrustOrder();
        normalEntrustView.selectedStock
                .setCodeInfo(new CodeInfo(normalEntrustView.stockQuery.getStockCode(),
                        (short) normalEntrustView.stockQuery.getStockType()));
        normalEntrustView.selectedStock.setStockName(normalEntrustView.stockQuery.getStockName());
        normalEntrustView.exchangeType = normalEntrustView.stockQuery.getExchangeType();
        
        // On the special path the name field is never written.
        if (false == normalEntrustView.useSpecialPath) {
            
            normalEntrustView.nameEdit.setText(normalEntrustView.stockQuery.getStockName());
        }
        
        // Blank checks use trimmed values. On the special path both outcomes call onStockReady, so
        // this check only changes behavior on the normal path.
        if (normalEntrustView.stockQuery.getStockName().trim().length() > 0
                && normalEntrustView.exchangeType.trim().length() > 0) {
            
            if (true == normalEntrustView.useSpecialPath) {
                
                normalEntrustView.onStockReady();
            }
            else {
                
                normalEntrustView.onCodeAccepted();
            }
        }
        else {
            
            if (true == normalEntrustView.useSpecialPath) {
                
                normalEntrustView.onStockReady();
            }
            else {
                
                normalEntrustView.showToast("无此证券代码");
            }
        }
    }
}
