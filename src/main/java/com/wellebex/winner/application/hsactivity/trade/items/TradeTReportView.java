/*
 * Shows an option T-quote: date tabs above a list of strike rows, where each row holds a call leg
 * and a put leg. setReportData labels, tags and checks the tabs, and each shown tab gets a
 * TReportCheckedListener. dateChangeListener passes a date and its rows on to the select callback.
 * A leg tapped in a row becomes an EntrustOrder, which optionClickListener hands to the stock
 * callback. Subclasses can swap the layout and the row views by overriding initLayout and
 * createAdapter.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.items.TReportListAdapter;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustLegItem;
import com.wellebex.winner.application.hsactivity.trade.base.model.TradeReportData;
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
    /**
     * Set by setSelectCallback; while it is null, dates passed to dateChangeListener are dropped.
     */
    TReportSelectCallback selectListener;
    /** The contracts of the trade T-report, by date. */
    TradeReportData reportSource;
    /**
     * Set by setEntrustStockCallback; while it is null, legs tapped are dropped.
     */
    private NormalEntrustStockCallback entrustStockCallback;

    public TradeTReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The layout must be inflated before the tabs and list are looked up below. initLayout and
        // createAdapter both run here in the constructor, so an override still sees its own
        // subclass fields unset.
        initLayout();
        tabButtons = new CompoundButton[] {(CompoundButton) findViewById(R.id.trade_treport_tab_cur_month),
                (CompoundButton) findViewById(R.id.trade_treport_tab_next_month),
                (CompoundButton) findViewById(R.id.trade_treport_tab_cur_season),
                (CompoundButton) findViewById(R.id.trade_treport_tab_next_season),
                (CompoundButton) findViewById(R.id.trade_treport_tab_temp)};
        createAdapter();
        // This is assigned after createAdapter, so whatever adapter a subclass makes still
        // forwards taps to the stock callback.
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
                if (selectListener != null) {
                    selectListener.onTypeSelected(date, items);
                }
            }
        };
        ((ListView) findViewById(R.id.trade_treport_list)).setAdapter(adapter);
    }

    /** Puts in the layout: the date tabs and the list (trade_treport_list); the trade's by default. */
    protected void initLayout() {
        // Inflates into this view itself, which is why the constructor finds the tab and list ids
        // with this view's findViewById.
        inflate(getContext(), R.layout.trade_treport_view, this);
    }

    /** The trade's rows: a strike's call and put, each with its name, code and last price; a leg tapped is chosen. */
    protected void createAdapter() {
        adapter = new TReportListAdapter(getContext()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is rebound in full, click listeners included, so a reused row
                // never fires for the item it showed before.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.trade_treport_list_item, null);
                }
                final EntrustLegItem item = items.get(position);
                ((TextView) convertView.findViewById(R.id.trade_treport_c_name)).setText(item.getCallName());
                ((TextView) convertView.findViewById(R.id.trade_treport_c_code)).setText(item.getCallCodeInfo() == null ? "" : item.getCallCodeInfo().getCode());
                ((TextView) convertView.findViewById(R.id.trade_treport_c_price)).setText(item.getCallNewPrice());
                ((TextView) convertView.findViewById(R.id.trade_treport_price)).setText(item.getStrikePrice());
                ((TextView) convertView.findViewById(R.id.trade_treport_p_name)).setText(item.getPutName());
                ((TextView) convertView.findViewById(R.id.trade_treport_p_code)).setText(item.getPutCodeInfo() == null ? "" : item.getPutCodeInfo().getCode());
                ((TextView) convertView.findViewById(R.id.trade_treport_p_price)).setText(item.getPutNewPrice());
                convertView.findViewById(R.id.trade_treport_list_item_c).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A strike with no call contract shows an empty code, and taps on its call
                        // leg do nothing.
                        if (item.getCallCodeInfo() != null && optionClickListener != null) {
                            optionClickListener.onOptionClick(new EntrustOrder(item.getCallCodeInfo(), item.getCallName()));
                        }
                    }
                });
                convertView.findViewById(R.id.trade_treport_list_item_p).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getPutCodeInfo() != null && optionClickListener != null) {
                            optionClickListener.onOptionClick(new EntrustOrder(item.getPutCodeInfo(), item.getPutName()));
                        }
                    }
                });
                return convertView;
            }
        };
    }

    /** The contracts of the trade: a tab a date (at most five), the first checked. */
    public void setReportData(TradeReportData data) {
        reportSource = data;
        List<String> dates = data.getDates();
        for (int i = 0; i < tabButtons.length; i++) {
            // With three dates, tabs 0 to 2 show each date as text and tag, and tabs 3 and 4 are
            // hidden. Dates after the fifth get no tab.
            tabButtons[i].setVisibility(i < dates.size() ? VISIBLE : GONE);
            if (i < dates.size()) {
                tabButtons[i].setText(dates.get(i));
                tabButtons[i].setTag(dates.get(i));
                tabButtons[i].setOnCheckedChangeListener(new TReportCheckedListener(this));
            }
        }
        if (!dates.isEmpty()) {
            // Unchecking first makes the next call a real change, so the first date is announced
            // even when tab 0 was already checked from earlier data. With no dates, every tab is
            // hidden and none is checked.
            tabButtons[0].setChecked(false);
            tabButtons[0].setChecked(true);
        }
    }

    /** Shows the rows' prices again. */
    public void refreshData() {
        // Posted rather than run at once, so the refresh happens later through the view's message
        // queue.
        post(new TReportRefreshRunnable(this));
    }

    public void setSelectCallback(TReportSelectCallback callback) {
        selectListener = callback;
    }

    public void setEntrustStockCallback(NormalEntrustStockCallback callback) {
        entrustStockCallback = callback;
    }
}
