/*
 * Turns a news index reply into five parallel arrays on the view, one entry per article at the
 * same index, then has the view build its adapter.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.macs.MacsStockInfoIndexPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;

/**
 * Takes a page of the news index: keeps its articles (one more than a page tells that a next
 * page exists) and shows them.
 */
class InformationResponseHandler extends AsyncHandler {
    final ColligateStockInformationView view;

    InformationResponseHandler(ColligateStockInformationView view) {
        super(true);
        this.view = view;
    }

    @Override
    public void onResponse(Message msg) {
        INetworkEvent event = (INetworkEvent) msg.obj;
        // Failed replies and replies to other functions are ignored.
        if (event.getReturnCode() != 0 || event.getFunctionId() != MacsStockInfoIndexPacket.FUNCTION_ID) {
            return;
        }
        MacsStockInfoIndexPacket packet = new MacsStockInfoIndexPacket(event.getMessageBody());
        // More rows than a page means a next page exists: with pageSize 20, a reply of 21 rows
        // sets hasNextPage and only 20 are kept.
        view.hasNextPage = packet.getRowCount() > view.pageSize;
        int count = Math.min(packet.getRowCount(), view.pageSize);
        // New arrays replace the previous page entirely rather than adding to it.
        view.titles = new String[count];
        view.codes = new String[count];
        view.dates = new String[count];
        view.values = new String[count];
        view.extras = new String[count];
        for (int i = 0; i < count; i++) {
            packet.setIndex(i);
            view.titles[i] = packet.getTitle();
            view.codes[i] = packet.getInfoId();
            view.dates[i] = packet.getDate();
            view.values[i] = packet.getContent();
            view.extras[i] = packet.getInfoByParam("source");
        }
        // pageCount is set before setupAdapter runs.
        view.pageCount = count;
        view.setupAdapter(packet);
    }
}
