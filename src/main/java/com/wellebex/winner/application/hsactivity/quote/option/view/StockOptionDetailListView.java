/*
 * T-report list for options, with up to five expiry tabs above an OptionDetailAdapter.
 * setDetailList labels the tabs with exeDate and numDate and stores expDate as each tab's tag.
 * Checking a tab goes through TabCheckedListener, which records selectedTab, clears the rows and
 * reports the tagged date. New rows are supplied through setItems.
 */
package com.wellebex.winner.application.hsactivity.quote.option.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.quote.option.StockOptionDateInfo;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustLegItem;
import com.wellebex.winner.application.hsactivity.trade.items.TradeTReportView;

import java.util.ArrayList;
import java.util.List;

public class StockOptionDetailListView extends TradeTReportView {

	public StockOptionDetailListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initLayout() {
		inflate(getContext(), R.layout.stock_option_detail_list_view, this);
	}

	protected CompoundButton.OnCheckedChangeListener checkListener = new TabCheckedListener(
			this);

	/**
	 * Is -1 until a tab is checked; after that, setDetailList checks the same tab again when a new
	 * list arrives.
	 */
	int selectedTab = -1;

	public void setDetailList(ArrayList<StockOptionDateInfo> arrayList) {
		if (arrayList != null) {
			// The fifth tab shows only when exactly five entries arrive, and the loop ignores any
			// entries past the fifth.
			if (arrayList.size() == 5) {
				tabButtons[4].setVisibility(View.VISIBLE);
			} else {
				tabButtons[4].setVisibility(View.GONE);
			}
			for (int i = 0; i < arrayList.size() && i < 5; i++) {
				StockOptionDateInfo entry = arrayList.get(i);
				String date = entry.exeDate + "\n" + "(" + entry.numDate + "天"
						+ ")";
				tabButtons[i].setText(date);
				tabButtons[i].setTag(entry.expDate);
				tabButtons[i].setOnCheckedChangeListener(checkListener);
			}
			// Checking an unchecked tab fires TabCheckedListener, which clears the rows and
			// reports the date. A tab already checked fires nothing, because CompoundButton only
			// notifies on a state change.
			if (selectedTab == -1) {
				tabButtons[0].setChecked(true);
			} else {
				tabButtons[selectedTab].setChecked(true);
			}
		}
	}

	public void setItems(List<EntrustLegItem> items) {
		adapter.setItems(items);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void createAdapter() {
		// Hook called by TradeTReportView; this list then renders through OptionDetailAdapter.
		adapter = new OptionDetailAdapter(getContext());
	}

	public void refresh() {
		adapter.notifyDataSetChanged();
	}
}
