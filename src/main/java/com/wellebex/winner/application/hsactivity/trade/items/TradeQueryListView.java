/*
 * A list view of trade query results with a three-cell header, where each cell joins two field
 * titles as first/second. The constructor inflates nothing, so initView must be called after
 * construction. fillQuery then sets the titles from the query and gives the list an adapter whose
 * rows use SixInfoViewIncome. The click and select callbacks are only stored here.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.hsactivity.base.adapter.ItemListAdapter;

public class TradeQueryListView extends LinearLayout {

    private TextView[] headerViews;
    ListView listView;
    StockSelectCallback clickListener;
    PositionSelectCallback selectListener;

    public TradeQueryListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The header cells start empty, and item clicks on the list go to a listener that holds this
     * view.
     */
    public void initView() {
        View.inflate(getContext(), R.layout.trade_query_list_view, this);
        headerViews = new TextView[3];
        headerViews[0] = (TextView) findViewById(R.id.leftview);
        headerViews[1] = (TextView) findViewById(R.id.centerview);
        headerViews[2] = (TextView) findViewById(R.id.rightview);

        String[] initialText = new String[]{"", "", ""};
        for (int i = 0; i < headerViews.length; ++i) {
            headerViews[i].setText(initialText[i]);
        }

        listView = (ListView) findViewById(R.id.chicang_lie_biao);
        listView.setOnItemClickListener(new TradeQueryItemClickListener(this));
    }

    /**
     * Reads up to seven titles in the order of the query's list indexes, with unused slots staying
     * empty, and joins them in pairs: 0/1, 2/3 and 4/5. A seventh title is read but not shown.
     * Missing indexes give a toast and leave the header as it was.
     */
    protected void bindTitles(TradeQuery packet) {
        String first;
        if (packet != null && headerViews != null) {
            String[] titles = new String[]{first = "", first = "", first = "", first = "", first = "", first = "", first = ""};
            int[] indexes = packet.getListIndexs();
            if (indexes == null) {
                this.showToast("标题信息返回异常");
                return;
            }

            for (int i = 0; i < indexes.length && i < titles.length; ++i) {
                titles[i] = packet.getShortTitle(indexes[i]);
            }

            headerViews[0].setText(titles[0] + "/" + titles[1]);
            headerViews[1].setText(titles[2] + "/" + titles[3]);
            headerViews[2].setText(titles[4] + "/" + titles[5]);
            TextView[] views = headerViews;
            int count = views.length;

            // drop a trailing "/" when the second title is empty
            for (int index = 0; index < count; ++index) {
                TextView v = views[index];
                first = v.getText().toString();
                if (first.length() - 1 == first.indexOf("/")) {
                    v.setText(first.substring(0, first.indexOf("/")));
                }
            }

        }
    }

    public void setClickListener(StockSelectCallback clickListener) {
        this.clickListener = clickListener;
    }

    public void setSelectListener(PositionSelectCallback selectListener) {
        this.selectListener = selectListener;
    }

    public void showToast(String msg) {
        StringUtils.showToast(msg);
    }

    /**
     * Without initView the list is null and no adapter is set; the titles are also skipped then,
     * because the header views are null.
     */
    public void fillQuery(TradeQuery query) {
        this.bindTitles(query);
        if(this.listView != null) {
            ItemListAdapter adapter = new ItemListAdapter(this.getContext(), SixInfoViewIncome.class);
            adapter.setQuery(query);
            this.listView.setAdapter(adapter);
        }
    }
}
