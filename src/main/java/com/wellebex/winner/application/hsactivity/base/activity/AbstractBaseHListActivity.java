/*
 * Runs a paged, sortable quote list screen. A subclass fills the column, field and market settings
 * in initListConfig. onCreateContent then builds the SortListView and the QuoteListAdapter and
 * asks for the first page. Each request is built from the fields as they stand when it is sent:
 * marketType, requestStart, pageSize, sortFieldId, sortOrder and requestFields. The reply goes to
 * sortHandler. Pushes for getCodes arrive only between onResume and onPause, and each is replayed
 * on the UI thread.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.timertask.TimerTask;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.ActivityLauncher;
import com.wellebex.winner.application.hsactivity.base.title.TitleConfig;
import com.wellebex.winner.application.widget.PageControlListener;
import com.wellebex.winner.autopush.ConnectionHelper;
import com.wellebex.winner.autopush.QuoteCallback;
import com.wellebex.winner.model.EntrustOrder;
import com.wellebex.winner.network.MacsNetManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A paged, sortable quote list of a market (or of chosen securities): a screen sets its columns
 * in initListConfig; a tap on a title sorts by that column (again: the other way), the page
 * buttons move a page, a tap on a row opens its security.
 */
public abstract class AbstractBaseHListActivity extends AbstractActivity implements QuoteCallback {
    /** Hears the page shown change: its first row and its row count. */
    public interface PageChangeListener {
        void onPageChanged(int start, int count);
    }

    /** Hears the sort field change. */
    public interface SortChangeListener {
        void onSortFieldChanged(int sortFieldId);
    }

    /**
     * Parallel to sortFieldIds by column: onCreateContent reads sortFieldIds[i] for every title,
     * so sortFieldIds must be at least as long as titles.
     */
    protected String[] titles;
    protected int[] sortFieldIds;
    protected byte[] requestFields;
    protected byte[] columnKeys;
    protected int sortFieldId;
    protected int defaultSortFieldId;
    protected int sortColumnIndex;
    protected String titleName;
    /**
     * -1 is the value for which buildSortRequest attaches stockList to the request.
     */
    protected int marketType = -1;
    protected boolean isOptionList;
    protected TimerTask refreshTask;
    protected ArrayList<CodeInfo> stockList;
    public QuoteListAdapter listAdapter;
    protected int requestId;
    /**
     * Sent as the row count of every request, and compared with the reply's size to decide whether
     * a next page may exist.
     */
    protected short pageSize = 20;
    protected int startIndex;
    /**
     * The first row asked by the next request; switchMarket puts it back to 0.
     */
    short requestStart;
    /**
     * Cast to a byte when put into the request.
     */
    protected int sortOrder = 1;
    protected Handler sortHandler = new QuoteEventHandler(this);
    SortListView pageListView;
    /**
     * Sort field id to column title; two columns with the same id keep only the later title.
     */
    final Map<Integer, String> sortKeyMap = new HashMap<Integer, String>();
    String sortKey;
    boolean resetSortOnToggle;
    boolean hasNextPage;
    boolean hasPreviousPage;
    int currentPage = -1;
    int lastToastPage;
    /**
     * The id sendPacket returned for the latest request.
     */
    int requestEventId;
    int senderId;
    PageChangeListener pageChangeListener;
    SortChangeListener sortChangeListener;

    /** Sets the columns (titles and their sort field ids), the fields asked and the market. */
    protected abstract void initListConfig();

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        initListConfig();
        // Read after initListConfig, so it keeps the sort field the subclass started with.
        defaultSortFieldId = sortFieldId;
        for (int i = 0; i < titles.length; i++) {
            sortKeyMap.put(sortFieldIds[i], titles[i]);
        }
        PageControlListener pages = new PageControlHandler(this);
        pageListView = new SortListView(this, titles, new PageTabClickListener(this), pages);
        listAdapter = new QuoteListAdapter(this, titles);
        pageListView.listView.setAdapter(listAdapter);
        pageListView.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                beforeItemClick();
                onRowClick((ListView) parent, view, position, id);
            }
        });
        // Screens that also implement TitleConfig get a row of buttons above the list. Each button
        // passes its click to the listener the config returns at click time.
        if (this instanceof TitleConfig) {
            final TitleConfig config = (TitleConfig) this;
            LinearLayout screen = new LinearLayout(this);
            screen.setOrientation(LinearLayout.VERTICAL);
            LinearLayout tabs = new LinearLayout(this);
            for (String name : config.getTitleNames()) {
                Button tab = new Button(this);
                tab.setText(name);
                tab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        config.getTitleClickListener().onViewClick(v);
                    }
                });
                tabs.addView(tab);
            }
            screen.addView(tabs);
            // Height 0 with weight 1 lets the list take all the height left under the buttons.
            screen.addView(pageListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(screen);
        } else {
            setContentView(pageListView);
        }
        // The first request starts at requestStart, which is 0 unless a subclass set it.
        requestListData();
    }

    @Override
    public CharSequence getCustomTitle() {
        return titleName;
    }

    /** Asks the page from requestStart. */
    protected void requestListData() {
        // Stops the periodic refresh of the page being replaced before the new page is asked for.
        MacsNetManager.unregisterTimerTask(refreshTask);
        sendSortRequest(buildSortRequest());
        showLoading();
    }

    QuoteMacsSortPacket buildSortRequest() {
        QuoteMacsSortPacket packet = new QuoteMacsSortPacket();
        packet.setMarketType(marketType);
        packet.setBegin(requestStart);
        packet.setCount(pageSize);
        packet.setSequenceId(sortFieldId);
        packet.setOrder((byte) sortOrder);
        packet.setFieldTagList(requestFields);
        // A market list (marketType not -1) never sends stockList, even when one is set.
        if (marketType == -1 && stockList != null) {
            packet.setStockList(stockList);
        }
        return packet;
    }

    void sendSortRequest(QuoteMacsSortPacket packet) {
        // The reply is delivered to sortHandler.
        requestEventId = MacsNetManager.sendPacket(packet, sortHandler);
    }

    /** Opens the security of the row; the stock screens step through the page's rows. */
    protected void onRowClick(ListView l, View v, int position, long id) {
        // Collects every row of the page, with its code and name (field 1), so the opened screen
        // can step through them. position indexes this list, so it must be below the adapter's
        // count.
        List<EntrustOrder> page = new ArrayList<EntrustOrder>();
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // getItem moves the adapter's single packet to row i, so the row is read at once,
            // before the next getItem.
            QuoteMacsSortPacket row = (QuoteMacsSortPacket) listAdapter.getItem(i);
            page.add(new EntrustOrder(row.getCodeInfo(), row.getSortFieldDataToStr((byte) 1)));
        }
        getWinnerApplication().getStockListHolder().setStockList(page);
        ActivityLauncher.openCompositeQuote(this, page.get(position));
    }

    /** Shows another market, from its first page. */
    public void switchMarket(short marketType, String marketName) {
        this.marketType = marketType;
        titleName = marketName;
        startIndex = 0;
        requestStart = 0;
        // A count of 0 makes getCount return 0, so the old market's rows disappear before the new
        // page arrives.
        listAdapter.setDataCount(0);
        listAdapter.notifyDataSetChanged();
        requestListData();
    }

    /**
     * Built from the current requestStart: the caller sets it to the wanted page's first row
     * first. Unlike requestListData, it shows no loading view and leaves the refresh timer alone.
     */
    void requestPreviousPage() {
        sendSortRequest(buildSortRequest());
    }

    void requestNextPage() {
        sendSortRequest(buildSortRequest());
    }

    void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    /** A reply of another function than the sort's. */
    void handleEvent(INetworkEvent event) {
    }

    void onPageArrived() {
        // For example, startIndex 20 gives true and startIndex 0 gives false.
        hasPreviousPage = startIndex > 0;
    }

    /** A full page tells that another may follow; an empty one keeps the page shown (mode 0). */
    int checkDataSize(int size) {
        // With pageSize 20, a size of 20 sets hasNextPage and returns 1. A size of 7 clears it and
        // returns 1. A size of 0 clears it and returns 0.
        hasNextPage = size >= pageSize;
        return size == 0 ? 0 : 1;
    }

    void onDataSizeChecked() {
    }

    void onSortPacketReceived(QuoteMacsSortPacket packet, int mode) {
    }

    void onSortDataLoaded() {
        dismissProgress();
        // Renews the push subscription, which reads the codes again through getCodes.
        ConnectionHelper.resubscribe(this);
    }

    /** The securities of the page, whose pushes update their rows. */
    @Override
    public List<CodeInfo> getCodes() {
        return stockList;
    }

    @Override
    public void onRtdUpdate(QuoteRtdAutoPacket packet) {
        // The adapter and views are touched only on the UI thread, so the push is handed there.
        runOnUiThread(new PacketRefreshTask(this, packet));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ConnectionHelper.subscribe(this);
    }

    @Override
    protected void onPause() {
        // Unsubscribes before super.onPause, so no push is taken while the screen is paused.
        ConnectionHelper.unsubscribe(this);
        super.onPause();
    }

    int getDataCount() {
        return listAdapter.getCount();
    }

    void beforeItemClick() {
        hideMenus();
    }

    /** Whether the push concerns a security of the page. */
    static boolean pageHasStock(AbstractBaseHListActivity activity, QuoteRtdAutoPacket packet) {
        // Tries each row's code on the push and returns true at the first one setAnsCodeInfo
        // accepts. An empty page gives false. The adapter's packet is left positioned at the row
        // checked last.
        for (int i = 0; i < activity.listAdapter.getCount(); i++) {
            if (packet.setAnsCodeInfo(((QuoteMacsSortPacket) activity.listAdapter.getItem(i)).getCodeInfo())) {
                return true;
            }
        }
        return false;
    }
}
