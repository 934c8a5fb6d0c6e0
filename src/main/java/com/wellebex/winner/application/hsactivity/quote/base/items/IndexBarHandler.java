/*
 * Builds the index bar's rows from a fields reply. Each configured index gets one IndexBean, in
 * the same order as bar.indexStocks, and the new list replaces the shared listBinding before the
 * bar redraws. The previous close stored on each index here is what later pushes measure their
 * change against.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.graphics.Color;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.model.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

/** Takes the indices' fields (function 1039): makes each one's texts and starts the bar. */
class IndexBarHandler extends AsyncHandler {
    final IndexBarMarqueen bar;

    IndexBarHandler(IndexBarMarqueen bar) {
        super(true);
        this.bar = bar;
    }

    @Override
    public void onResponse(Message msg) {
        INetworkEvent event = (INetworkEvent) msg.obj;
        // A failed reply, or one whose event id is not bar.requestId, is dropped, so a late answer
        // to an older request cannot overwrite the list.
        if (event.getReturnCode() != 0 || event.getEventId() != bar.requestId) {
            return;
        }
        QuoteFieldsPacket packet = new QuoteFieldsPacket(event.getMessageBody());
        List<IndexBean> beans = new ArrayList<IndexBean>();
        for (ErrorInfo index : bar.indexStocks) {
            IndexBean bean = new IndexBean();
            // setAnsCodeInfo finds the index's row in the reply. If there is none, the index still
            // gets a bean of dashes under its code, which keeps beans and indices aligned by
            // position.
            if (packet.setAnsCodeInfo(index.getCodeInfo())) {
                float price = packet.getNewPrice();
                float preClose = packet.getPreClosePrice();
                index.setPrevClosePrice(preClose);
                bean.name = packet.getStockName();
                bean.value = QuoteSimpleInitPacket.getDecimalFormat(index.getCodeInfo()).format(price);
                bean.price = bean.value;
                // With no previous close the change reads "--"; otherwise, for example, 3050.12
                // against 3000.00 gives 50.12 in the code's decimal format.
                bean.change = preClose == 0 ? "--" : QuoteSimpleInitPacket.getDecimalFormat(index.getCodeInfo()).format(price - preClose);
                bean.changePercent = bar.formatChangePercent(price, preClose);
                bean.color = bar.getChangeColor(Color.BLACK, price, preClose);
            } else {
                bean.name = index.getCode();
                bean.value = bean.price = bean.change = bean.changePercent = "--";
                bean.color = Color.BLACK;
            }
            beans.add(bean);
        }
        IndexBarMarqueen.listBinding = beans;
        bar.firstLoad = false;
        bar.refresh();
    }
}
