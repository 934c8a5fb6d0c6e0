package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.widget.AbsListView;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.network.TradeRequests;

import java.util.ArrayList;
import java.util.List;

/**
 * A trade query read a page at a time: each request asks PAGE_SIZE rows after the position of the last row
 * (position_str, from the column set by setColumnIndex), and scrolling to the end asks the next page.
 */
public abstract class TradePagingListActivity extends TradeAbstractListActivity {
    static final int PAGE_SIZE = 20;
    protected MySoftKeyBoard keyBoard;
    private final List<TradeQuery> pages = new ArrayList<TradeQuery>();
    private String position = "";
    private int columnIndex;
    private boolean lastPage;

    @Override
    protected boolean requestData() {
        showProgressDialog();
        TradeQuery query = new TradeQuery(TradePacket.SUBSYSTEM_NO, functionId);
        prepareQuery(query);
        setPagingInfo(query);
        TradeRequests.sendRequest(query, requestHandler);
        return true;
    }

    /** Sets the query's fields before it is sent. */
    protected void prepareQuery(TradeQuery query) {
    }

    /** Asks the page after the last row read. */
    protected void setPagingInfo(TradeQuery query) {
        query.setInfoByParam("request_num", String.valueOf(PAGE_SIZE));
        query.setInfoByParam("position_str", position);
    }

    /** The column (counted from 1) that holds a row's position. */
    protected void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }

    /** Starts again from the first page. */
    @Override
    public void refreshData() {
        pages.clear();
        position = "";
        super.refreshData();
    }

    @Override
    protected void onReceive(byte[] data, int functionId) {
        TradeQuery page = new TradeQuery(data);
        lastPage = page.getRowCount() < PAGE_SIZE;
        if (page.getRowCount() > 0) {
            page.setIndex(page.getRowCount() - 1);
            position = columnIndex > 0 ? page.getDataset().getString(columnIndex) : page.getInfoByParam("position_str");
            pages.add(page);
        }
        TradeQuery all = new TradeQuery(TradePacket.SUBSYSTEM_NO, functionId);
        for (TradeQuery read : pages) {
            for (int r = 0; r < read.getRowCount(); r++) {
                read.setIndex(r);
                all.getDataset().appendRow();
                for (int c = 1; c <= read.getColumnCount(); c++) {
                    String name = read.getDataset().getColumnName(c);
                    all.getDataset().addColumn(name);
                    all.getDataset().updateString(name, read.getInfoByParam(name));
                }
            }
        }
        tradeQuery = all;
        showQueryResult(all);
        getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (!lastPage && total > 0 && first + visible >= total) {
                    lastPage = true;
                    requestData();
                }
            }
        });
    }
}
