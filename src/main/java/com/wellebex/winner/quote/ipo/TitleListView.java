/*
 * Vertical list under a header of up to four titles. setDataAdapter reads the adapter's eight
 * column names and joins them in pairs (1-2, 3-4, 5-6, 7-8) into the four titles. It hides each
 * title whose pair is wholly null, then installs the adapter on the ListView together with the
 * stored action listener.
 */
package com.wellebex.winner.quote.ipo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.fzzq.R;

public class TitleListView extends LinearLayout {

	private TextView title1;
	private TextView title2;
	private TextView title3;
	private TextView title4;
	private ListView listView;
	private TitleListAdapter adapter;
	private TitleListActionListener selectionListener;

	public TitleListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		inflate(getContext(), R.layout.title_listview, this);
		title1 = (TextView) findViewById(R.id.trade_list_title_1);
		title2 = (TextView) findViewById(R.id.trade_list_title_2);
		title3 = (TextView) findViewById(R.id.trade_list_title_3);
		title4 = (TextView) findViewById(R.id.trade_list_title_4);
		listView = (ListView) findViewById(R.id.trade_list);
		// The view with ID empty is shown in place of the list while the adapter has no rows.
		listView.setEmptyView(findViewById(R.id.empty));
	}

	/**
	 * Joins two names with "/": ("Name","Code") gives "Name/Code", (null,"Code") gives "Code", and
	 * two nulls give null, which hides the title.
	 */
	protected String joinTitles(String left, String right) {
		String joined = null;
		if (left != null) {
			joined = left;
		}
		if (right != null) {
			if (joined != null) {
				joined += "/";
				joined += right;
			} else {
				joined = right;
			}
		}
		return joined;
	}

	public void setDataAdapter(TitleListAdapter adapter) {
		this.adapter = adapter;
		// A null adapter is only stored; the titles and the list keep what they showed before.
		if (this.adapter != null) {
			TitleColumns columns = adapter.getColumns();
			// Without columns the titles stay as they were, but the adapter is still attached.
			if (columns != null) {
				String column1 = joinTitles(columns.getColumn1(), columns.getColumn2());
				String column2 = joinTitles(columns.getColumn3(), columns.getColumn4());
				String column3 = joinTitles(columns.getColumn5(), columns.getColumn6());
				String column4 = joinTitles(columns.getColumn7(), columns.getColumn8());
				if (column1 == null) {
					title1.setVisibility(View.GONE);
				} else {
					title1.setVisibility(View.VISIBLE);
					title1.setText(column1);
				}
				if (column2 == null) {
					title2.setVisibility(View.GONE);
				} else {
					title2.setVisibility(View.VISIBLE);
					title2.setText(column2);
				}
				if (column3 == null) {
					title3.setVisibility(View.GONE);
				} else {
					title3.setVisibility(View.VISIBLE);
					title3.setText(column3);
				}
				if (column4 == null) {
					title4.setVisibility(View.GONE);
				} else {
					title4.setVisibility(View.VISIBLE);
					title4.setText(column4);
				}
			}
			listView.setAdapter(this.adapter);
			// The listener reaches the adapter only if it is already non-null when this runs.
			if (selectionListener != null) {
				this.adapter.setItemActionListener(selectionListener);
			}
		}
	}
}
