/*
 * Builds and sends a quote sort request each time the timer fires. The constructors take the
 * market, paging window, sort order and field tags, plus either one stock code or a list of codes,
 * and set the timer period from the refresh_time setting. On each run a fresh QuoteMacsSortPacket
 * is filled from the current fields and wrapped in a network event tagged with senderId. The event
 * is posted so the reply reaches the given handler. setBeginAndSender can move the window between
 * runs, and the next run uses the new values.
 */
package com.wellebex.winner.application.hsactivity.quote.sort;

import android.os.Handler;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.common.timertask.TimerTask;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.MacsNetManager;

import java.util.ArrayList;

/**
 * 定时发送的行情排序请求
 * 
 */
public class SortRequestTask extends TimerTask {

    private int sequenceId;
    private int marketType;
    private short begin;
    private short count;
    private byte[] fieldTags;
    private byte order;
    private Handler handler;
    private ArrayList<CodeInfo> stockList;
    private short senderId;
    private CodeInfo codeInfo;
    private Runnable overrideTask;
    private int functionId = QuoteMacsSortPacket.FUNCTION_ID;
    private int refreshTime = 5000;

    /**
     * Single-stock form: codeInfo is set and stockList stays null, so run adds only this one code
     * to the request.
     */
    public SortRequestTask(int marketType, short begin, short count,
            int sequenceId, byte order, byte[] fieldTags, CodeInfo code,
            Handler handler, short senderId) {
        super();
        this.marketType = marketType;
        this.begin = begin;
        this.count = count;
        this.fieldTags = fieldTags;
        this.sequenceId = sequenceId;
        this.order = order;
        this.handler = handler;
        this.senderId = senderId;
        this.codeInfo = code;
        try {
            // Any failure reading refresh_time, such as a missing key, leaves the period at 5000.
            refreshTime = WinnerApplication.getInstance().getParamConfig().getInt("refresh_time");
        } catch (Exception e) {
            refreshTime = 5000;
        }
        this.setPeriodTime(refreshTime);
    }

    public SortRequestTask(int marketType, short begin, short count,
            int sequenceId, byte order, byte[] fieldTags, CodeInfo code,
            Handler handler, short senderId, int functionId) {
        // Delegates to the single-stock constructor, then replaces the default
        // QuoteMacsSortPacket.FUNCTION_ID.
        this(marketType, begin, count, sequenceId, order, fieldTags, code, handler, senderId);
        this.functionId = functionId;
    }

    /**
     * List form: stockList is set and codeInfo stays null, and functionId keeps its default.
     */
    public SortRequestTask(int marketType, short begin, short count,
            int sequenceId, byte order, byte[] fieldTags,
            ArrayList<CodeInfo> stockList, Handler handler, short senderId) {
        super();
        this.marketType = marketType;
        this.begin = begin;
        this.count = count;
        this.fieldTags = fieldTags;
        this.sequenceId = sequenceId;
        this.order = order;
        this.handler = handler;
        this.senderId = senderId;
        this.stockList = stockList;
        try {
            refreshTime = WinnerApplication.getInstance().getParamConfig().getInt("refresh_time");
        } catch (Exception e) {
            refreshTime = 5000;
        }
        this.setPeriodTime(refreshTime);
    }

    /**
     * Narrows both ints to short, so values above 32767 wrap: 40000 becomes 40000 - 65536 =
     * -25536.
     */
    public void setBeginAndSender(int begin, int senderId) {
        this.begin = (short) begin;
        this.senderId = (short) senderId;
    }

    @Override
    public void run() {
        if (overrideTask != null) {
            overrideTask.run();
        } else {
            QuoteMacsSortPacket packet = new QuoteMacsSortPacket();
            packet.setMarketType(marketType);
            packet.setBegin(begin);
            packet.setCount(count);
            packet.setSequenceId(sequenceId);
            packet.setOrder(order);
            if (fieldTags != null) {
                packet.setFieldTagList(fieldTags);
            }
            if (stockList != null) {
                packet.setStockList(stockList);
                // Count is written again after the list, so the packet ends up carrying this
                // task's count.
                packet.setCount(count);
            }
            if (codeInfo != null) {
                packet.addRequestStock(codeInfo);
            }
            packet.setFunctionId(functionId);
            INetworkEvent event = EventFactory.getEvent();
            event.setBizPacket(packet);
            event.setSenderId(senderId);
            MacsNetManager.postEvent(event, handler);
        }
    }
}
