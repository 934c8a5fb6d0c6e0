/*
 * Shows each row of a CashReservedQuery as a date and balance, with change and cancel buttons.
 * Every row shares the query's single cursor, which getView moves before reading.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashReservedQuery;
import com.wellebex.stockwinner.fzzq.R;

class ReserveListAdapter extends BaseAdapter
{
	final ReserveWithdrawActivity activity;
	
	CashReservedQuery query;

	public ReserveListAdapter(ReserveWithdrawActivity activity, CashReservedQuery query)
	{
		this.activity = activity;
		this.query = query;
	}

	@Override
	public int getCount()
	{
		// The row count comes straight from the query that was passed in.
		return query.getRowCount();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			// A new view is inflated only when there is no recycled one. A reused view has all its
			// fields and listeners set again below.
			convertView = LayoutInflater.from(activity).inflate(R.layout.reserve_withdraw_item_view, null);
		}
		
		TextView dateView = (TextView) convertView.findViewById(R.id.tv_date);
		TextView moneyAmountView = (TextView) convertView.findViewById(R.id.tv_balance);
		Button changeButton = (Button) convertView.findViewById(R.id.btn_change);
		Button cancelButton = (Button) convertView.findViewById(R.id.btn_cancel);
		
		// The cursor has to be moved to this row before any getter runs, because the getters read
		// whatever row it points at.
		query.setIndex(position);
		String reserveBalance = query.getReserveBalance();
		String validDate = query.getValidDate();
		
		// Each bound row overwrites the activity's stockCode, so afterwards it holds the code of
		// the last row drawn.
		activity.stockCode = query.getStockCode();
		
		StringBuffer dateBuffer = new StringBuffer();
		
		// Dashes are dropped, so "YYYY-MM-DD" becomes "YYYYMMDD". A date with no dashes passes
		// through unchanged.
		String[] split = validDate.split("-");
		
		for (int i = 0; i < split.length; ++i)
		{
			dateBuffer.append(split[i]);
		}
		
		dateView.setText(dateBuffer.toString());
		moneyAmountView.setText(reserveBalance);
		// New listeners are made on every bind, so a recycled view always carries the current
		// row's date.
		changeButton.setOnClickListener(new ReserveChangeClickListener(activity, dateBuffer.toString()));
		cancelButton.setOnClickListener(new ReserveCancelClickListener(activity, dateBuffer.toString()));
		return convertView;
	}
}
