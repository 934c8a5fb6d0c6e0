/*
 * Click listener for the price plus and minus buttons. With a stock selected and a non-market
 * price, it parses the price and adds or subtracts the view's price step. It then floors the
 * result at zero and writes it back in the stock's decimal format.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.view.View;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;

import java.text.DecimalFormat;

/**
 * 价格步进监听器 
 *
 */
class PriceStepClickListener implements View.OnClickListener {
    
    final TradeNormalEntrustView normalEntrustView;
   
    
    /**
     * 构造监听器
     * @param normalEntrustView
     */
    PriceStepClickListener(TradeNormalEntrustView normalEntrustView) {
        
        this.normalEntrustView = normalEntrustView;
    }
    
    @Override
    public void onClick(View v) {

        if (null != normalEntrustView.selectedStock) {
            
            String priceStr = normalEntrustView.priceEdit.getText().toString();
            // 委托价格非市价
            if (priceStr.indexOf("市") == -1) {
                
                double step = normalEntrustView.getPriceStep();
                double orderPrice = 0;
                // An unparsable price text is treated as zero, so pressing plus on an empty field
                // yields exactly one step.
                try {
                    orderPrice = StringUtils.toNumber(priceStr);
                }
                catch (Exception e) {
                    //NOOP
                }
                // Any other view id leaves the value unchanged but still reformats it.
                if (v.getId() == R.id.price_add) {
                    orderPrice += step;
                }
                else if (v.getId() == R.id.price_sub) {
                    orderPrice -= step;
                }
                // Example: a price of 0.01 with a step of 0.05 gives -0.04 after minus, which
                // becomes 0.
                if (orderPrice < 0) {
                    orderPrice = 0;
                }
                DecimalFormat decimalFormat = QuoteSimpleInitPacket
                        .getDecimalFormat(normalEntrustView.selectedStock.getCodeInfo());
                normalEntrustView.priceEdit.setText(decimalFormat.format(orderPrice));
            }
        }
    }
}
