/*
 * Routes network replies for the new stock subscription view by function id. Function 28525 yields
 * the enable_amount. Function 107 yields quote fields that set the view's exchangeType, start an
 * enable amount request and refresh the displayed stock. Function 301 is parsed either as a price
 * packet for stock trade accounts or as a margin amount query for margin accounts. Each reply is
 * parsed here and then applied to the view by a posted Runnable, and error events surface as a
 * toast through onEvent.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginEnabledAmountQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.network.TradeRequests;
import com.wellebex.winner.advert.AccountUtils;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.advert.StringUtils;

/**
 * 申购额度查询处理器(新股申购) 
 *
 */
class NewStockRationHandler extends AsyncHandler {
    
    /**
     * Every updater this handler posts reaches the view through this field.
     */
    final TradeNewStockRationEntrustView newStockView;
    
    /**
     * 构造处理器
     * @param newStockView
     */
    NewStockRationHandler(TradeNewStockRationEntrustView newStockView) {
        
        this.newStockView = newStockView;
    }

    @Override
    public void onError() {
        // NOOP
    }

    @Override
    public void onResponse(Message msg) {
        
        INetworkEvent event = (INetworkEvent) msg.obj;
        if (event.getFunctionId() == 28525) {         
            
            TablePacket packet = new TablePacket(event.getMessageBody());
            // The raw string is passed on as is; an absent field is not checked here.
            final String amount = packet.getInfoByParam("enable_amount");
            
            post(new EnableAmountUpdater(this, amount));
        }
        else if (event.getFunctionId() == 107) {
            
            TablePacket packet = new TablePacket(event.getMessageBody());
            final String price = packet.getInfoByParam("last_price");
            final String stockName = packet.getInfoByParam("stock_name");
            final String exchangeType = 
                    packet.getInfoByParam("exchange_type");
            // Stored before the request, so parseStockAccount below reads the new exchange type.
            newStockView.exchangeType = exchangeType;
            
            // Runs before the enable amount request and before the info updater is posted.
            newStockView.onCodeAccepted();
            TradeRequests.queryEnableAmount(
                newStockView.parseStockAccount(newStockView.exchangeType), 
                exchangeType, 
                newStockView.resultCallback);            
            
            post(new NewStockInfoUpdater(this, price, stockName, exchangeType));
        }
        //取委托对应股票的参考委托价格（301）
        else if (301 == event
                    .getFunctionId()
                    && AccountUtils.isStockTrade()){
            
            // When both account checks would pass, this branch wins because it is tested first.
            // The margin branch runs only when this check fails.
            EntrustPricePacket pricePacket = new EntrustPricePacket(event.getMessageBody());
            post(new EntrustPriceUpdater(this, pricePacket));
        }
        //查询标的证券融资额度（301）
        else if (301 == event
                    .getFunctionId()
                    && AccountUtils.isMarginAccount()){
            
            MarginEnabledAmountQuery amountQuery = new MarginEnabledAmountQuery(event.getMessageBody());
            post(new MarginEnabledAmountUpdater(this, amountQuery));
        }
    }
    
    @Override
    public void onEvent(INetworkEvent event) {
        try {
            
            // A null error text throws here and is caught below, so the toast is skipped but
            // onError still runs.
            String content = event.getErrorInfo().trim();
            if (content.length() != 0) {
                
                StringUtils.showToast(newStockView.getContext(), event.getErrorInfo());
            }
        }
        catch (Exception e) {
            
            e.printStackTrace();
        }
        // Runs whether or not a toast was shown; it does nothing in this class.
        onError();
    }
}
