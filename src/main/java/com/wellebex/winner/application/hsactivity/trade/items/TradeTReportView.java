package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.items.TReportListAdapter;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustLegItem;
import com.wellebex.winner.model.EntrustOrder;

import java.util.List;

/**
 * A T-quote: tabs of dates over the list of strikes. A date picked goes to the select callback,
 * a leg tapped to the stock callback.
 */
public class TradeTReportView extends LinearLayout {
    /** Hears the date picked (and its rows, when it has them). */
    public interface DateChangeListener {
        void onDateChanged(String date, List<EntrustLegItem> items);
    }

    protected CompoundButton[] tabButtons;
    public TReportListAdapter adapter;
    public DateChangeListener dateChangeListener;
    private TReportSelectCallback selectCallback;
    private NormalEntrustStockCallback entrustStockCallback;

    public TradeTReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        initLayout();
        tabButtons = new CompoundButton[] {(CompoundButton) findViewById(R.id.trade_treport_tab_cur_month),
                (CompoundButton) findViewById(R.id.trade_treport_tab_next_month),
                (CompoundButton) findViewById(R.id.trade_treport_tab_cur_season),
                (CompoundButton) findViewById(R.id.trade_treport_tab_next_season),
                (CompoundButton) findViewById(R.id.trade_treport_tab_temp)};
        createAdapter();
        adapter.optionClickListener = new TReportListAdapter.OptionClickListener() {
            @Override
            public void onOptionClick(EntrustOrder option) {
                if (entrustStockCallback != null) {
                    entrustStockCallback.setCodeInfo(option);
                }
            }
        };
        dateChangeListener = new DateChangeListener() {
            @Override
            public void onDateChanged(String date, List<EntrustLegItem> items) {
                if (selectCallback != null) {
                    selectCallback.onTypeSelected(date, items);
                }
            }
        };
        ((ListView) findViewById(R.id.trade_treport_list)).setAdapter(adapter);
    }

    /** Puts in the layout: the date tabs and the list (trade_treport_list). */
    protected void initLayout() {
    }

    protected void createAdapter() {
    }

    public void setSelectCallback(TReportSelectCallback callback) {
        selectCallback = callback;
    }

    public void setEntrustStockCallback(NormalEntrustStockCallback callback) {
        entrustStockCallback = callback;
    }
}
