package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.application.hsactivity.base.adapter.ItemListAdapter;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewIncome;
import com.wellebex.winner.network.TradeRequests;

/**
 * A trade query shown as a list: the screen sends its query (requestData) when it is made, the reply of
 * the query's function id goes to onReceive, which lists its rows or shows emptyMessage, and the replies of
 * other function ids go to onOtherResponse.
 */
public abstract class TradeAbstractListActivity extends TradeAbstractActivity {
    /** The function id of the screen's query. */
    public int functionId;
    /** The page id of the screen. */
    protected String navigationId;
    protected String emptyMessage = "没有查询到数据！";
    public TradeQuery tradeQuery;
    /** Whether the rows show an action button. */
    protected boolean itemButtonEnabled;
    /** Whether the shown entrust may be withdrawn. */
    protected boolean withdrawable;

    /** Receives the replies of the screen's requests. */
    public AsyncHandler requestHandler = new AsyncHandler() {
        @Override
        public void onResponse(Message msg) {
            dismissProgressDialog();
            INetworkEvent event = (INetworkEvent) msg.obj;
            if (event.getFunctionId() == functionId) {
                onReceive(event.getMessageBody(), event.getFunctionId());
            } else {
                onOtherResponse(event.getMessageBody(), event.getFunctionId());
            }
        }

        @Override
        public void onEvent(INetworkEvent event) {
            dismissProgressDialog();
            showMessage(event.getErrorInfo());
        }

        @Override
        public void onError() {
            dismissProgressDialog();
            showMessage("网络连接失败，请稍后重试");
        }
    };

    /** The screen's layout, a plain list when the screen sets none. */
    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        if (findViewById(android.R.id.list) == null) {
            setContentView(R.layout.trade_stocklist_activity);
        }
    }

    /** Once the screen is made, its list hears taps and its query is sent. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemClicked(getListView(), view, position, id);
            }
        });
        requestData();
    }

    /** Sends the screen's query; by default the plain trade query of its function id. */
    protected boolean requestData() {
        showProgressDialog();
        TradeRequests.sendRequest(new TradeQuery(TradePacket.SUBSYSTEM_NO, functionId), requestHandler);
        return true;
    }

    /** The reply of the screen's query: by default its rows are listed. */
    protected void onReceive(byte[] data, int functionId) {
        tradeQuery = new TradeQuery(data);
        showQueryResult(tradeQuery);
    }

    /** A reply of another request of the screen. */
    protected void onOtherResponse(byte[] data, int functionId) {
    }

    /** Lists the rows of the query, or shows emptyMessage when it has none. */
    public void showQueryResult(TradeQuery query) {
        if (query.getRowCount() == 0) {
            updateAdapter(null);
            showMessage(emptyMessage);
        } else {
            ItemListAdapter<SixInfoViewIncome> adapter = new ItemListAdapter<SixInfoViewIncome>(this, SixInfoViewIncome.class);
            adapter.setQuery(query);
            updateAdapter(adapter);
        }
    }

    /** The caption of each row's button. */
    public String getActionName() {
        return "";
    }

    /** Acts on the row whose position the tapped button carries; the rows of a list without one have no button. */
    public View.OnClickListener getButtonClickListener() {
        return null;
    }

    public void updateAdapter(ListAdapter adapter) {
        getListView().setAdapter(adapter);
    }

    public void resetList() {
        updateAdapter(null);
    }

    /** Queries again (the tab hosts call it when the tab comes back). */
    public void refreshData() {
        requestData();
    }

    public ListView getListView() {
        return (ListView) findViewById(android.R.id.list);
    }

    /** A tap on a row. */
    protected void onItemClicked(ListView list, View view, int position, long id) {
    }
}
