/*
 * Handles asynchronous network replies for a TradeZiChanView. When a function 405 reply carries a
 * body, it parses the body into a BankCapitalQuery and copies each row's money type into the
 * view's moneyTypes array. It then selects the first entry and hides the money-type layout when
 * only one type exists. Errors are ignored.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.os.Message;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;

/**
 * 银行资金查询处理器 
 *
 */
class BankCapitalHandler extends AsyncHandler {
    
    /**
     * The view whose capitalQuery, moneyTypes, selectedIndex and money widgets this handler
     * writes.
     */
    final TradeZiChanView zichanView;
    
    /**
     * 构造处理器
     * @param zichanView
     */
    BankCapitalHandler(TradeZiChanView zichanView) {
        
        this.zichanView = zichanView;
    }

    @Override
    public void onError() {
        // NOOP        
    }

    @Override
    public void onResponse(Message msg) {

        INetworkEvent event = (INetworkEvent)msg.obj;
        int functionId = event.getFunctionId();

        byte[] body = event.getMessageBody();
        // A null body ends handling, so the view keeps its previous money type list.
        if (body == null) {
            return;
        }
        // 解析币种列表
        if (405 == functionId) {

            zichanView.capitalQuery = new BankCapitalQuery(body);
            int rows = zichanView.capitalQuery.getRowCount();
            zichanView.moneyTypes = new String[rows];
            for (int i = 0; i < rows; i++) {

                zichanView.capitalQuery.setIndex(i);
                zichanView.moneyTypes[i] = zichanView.capitalQuery.getMoneyType();
            }
            // With zero rows the array stays empty, the money view's clickable state is not
            // changed and no type is selected.
            if (rows > 0) {
                zichanView.moneyView.setClickable(true);
                zichanView.selectedIndex = 0;
                zichanView.setMoneyType(zichanView.moneyTypes[zichanView.selectedIndex]);
            }
            // A single money type leaves nothing to choose, so the chooser row is removed from the
            // layout.
            if (zichanView.moneyTypes.length == 1) {        
                zichanView.moneyLayout.setVisibility(View.GONE);
            }
        }
    }
}
