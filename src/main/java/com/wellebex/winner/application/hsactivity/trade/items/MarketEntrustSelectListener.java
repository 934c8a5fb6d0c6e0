/*
 * Price type selection listener for the market entrust view. Choosing the entry whose text equals
 * MarketSelectHandler.TYPE_STR re-enables the price field and restores a saved numeric price. Any
 * other entry saves the current price, shows the market price label and locks the field. In both
 * cases the selected text is reported to the optional callback.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.wellebex.winner.config.trade.MarketSelectHandler;
import com.wellebex.winner.advert.StringUtils;

/**
 * 价格类型选择监听器
 */
class MarketEntrustSelectListener implements AdapterView.OnItemSelectedListener {
    
    final TradeMarketEntrustView marketEntrustView;

    /**
     * 构造监听器
     * @param marketEntrustView
     */
    MarketEntrustSelectListener(TradeMarketEntrustView marketEntrustView) {
        
        this.marketEntrustView = marketEntrustView;
    }
    
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
       
        // Rows that are not TextViews are ignored entirely, and the callback is not called for
        // them.
        if (view instanceof TextView) {
            
            TextView tvView = (TextView) view;
            if ((view instanceof TextView) 
                    && MarketSelectHandler.TYPE_STR.equals(tvView.getText())) {
                
                marketEntrustView.enablePriceInput();
                if (!marketEntrustView.priceEdit.isEnabled()) {
                    
                    marketEntrustView.priceEdit.setEnabled(true);
                }
                // Example: a saved price of 10.50 is restored, while an empty or non-numeric saved
                // value clears the field instead.
                if (!StringUtils.isEmpty(marketEntrustView.pendingPrice) 
                        && StringUtils.isNumeric(marketEntrustView.pendingPrice)) {
                    
                    marketEntrustView.priceEdit.setText(marketEntrustView.pendingPrice);
                }
                else {
                    
                    marketEntrustView.priceEdit.setText("");
                }
            }
            else {
                
                marketEntrustView.disablePriceInput();
                // The price is saved only while the field is still enabled. Switching between two
                // non-limit types therefore keeps the first saved price and never saves the market
                // label text.
                if (marketEntrustView.priceEdit.isEnabled()) {
                    
                    marketEntrustView.pendingPrice = marketEntrustView.getPrice();
                }
                marketEntrustView.priceEdit.setText("市价");
                marketEntrustView.priceEdit.setEnabled(false);
            }
            if (null != marketEntrustView.callback) {
                
                // Reports the displayed text of the chosen entry, not its position or id.
                marketEntrustView.callback.onEntrustTypeChanged(StringUtils.asString(tvView.getText()));
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // NOOP
    }
}
