/*
 * Runnable posted for function 107 replies. It shows the issue price, and when both the stock name
 * and the exchange type are non-blank, it fills the name field and queries the amount for a
 * nonzero price. Otherwise it shows a toast for an unknown code.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.widget.TextView;

import com.wellebex.stockwinner.fzzq.R;

/**
 * 新股数据更新线程
 *
 */
class NewStockInfoUpdater implements Runnable {
    
    final NewStockRationHandler handler;
    
    final String price;
    
    final String stockName;
    
    final String exchangeType;
    
    /**
     * 构造线程
     * @param handler
     * @param price
     * @param stockName
     * @param exchangeType
     */
    NewStockInfoUpdater(NewStockRationHandler handler, String price, 
            String stockName, String exchangeType) {
        
        super();
        this.handler = handler;
        this.price = price;
        this.stockName = stockName;
        this.exchangeType = exchangeType;
    }

    @Override
    public void run() {
        
        // The price is displayed before the name check, so it updates even when the code is
        // rejected.
        handler.newStockView.fxPriceText.setText(price);
        
        // 接收到正确的名称和交易类型
        if (stockName.trim().length() > 0 && exchangeType.trim().length() > 0) {
            
            // The name field is looked up by id and may be absent from this layout, in which case
            // the name is not shown.
            if (handler.newStockView.findViewById(
                    R.id.name_et) != null) {
                
                ((TextView) handler.newStockView.findViewById(
                        R.id.name_et)).setText(stockName);
            }
            // Example: a price of "0" or "" skips queryAmount, while "5.20" triggers it.
            if (!(price.equals("0")) && !(price.equals(""))) {
                
            	handler.newStockView.queryAmount(price);
            }
        }
        else {
            
            handler.newStockView.showToast("无此新股代码");
        }
    }
    
}
