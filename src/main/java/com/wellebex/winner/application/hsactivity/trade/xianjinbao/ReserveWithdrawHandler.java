/*
 * Routes ReserveWithdrawActivity's network replies by function ID. A 513 reply rebuilds the list,
 * and 28412, 511 and 512 confirm a change and reload the list. A 28413 reply fills the date
 * spinner, and a 7470 reply sets stockCode.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.os.Message;
import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductWithdrawQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashReservedDateQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashReservedQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.advert.StringUtils;

/**
 * Progress is dismissed in onError and at the start of onResponse.
 */
class ReserveWithdrawHandler extends AsyncHandler
{
	final ReserveWithdrawActivity activity;
	
	ReserveWithdrawHandler(ReserveWithdrawActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onError()
	{
		activity.dismissProgress();
	}

	@Override
	public void onResponse(Message msg)
	{
		INetworkEvent event = (INetworkEvent) msg.obj;
		int functionId = event.getFunctionId();
		event.getEventId();
		activity.dismissProgress();
		byte[] messageBody = event.getMessageBody();
		if (functionId == 513)
		{
			CashReservedQuery query = new CashReservedQuery(messageBody);
			String code = query.getStockCode();
			// stockCode is replaced only by a non-empty code, so an empty list keeps the earlier
			// value.
			if (code != null && code.length() > 0)
			{
				activity.stockCode = code;
			}
			// A new adapter replaces the old one on every list reply.
			ReserveListAdapter adapter = new ReserveListAdapter(activity, query);
			activity.listView.setAdapter(adapter);
		}

		else if (functionId == 28412)
		{
			StringUtils.showToast(activity.successMessage);
			activity.loadReserveList();
		} 
		else if (functionId == 511)
		{
			StringUtils.showToast(activity.successMessage);
			activity.loadReserveList();
		} 
		else if (functionId == 512)
		{
			StringUtils.showToast(activity.successMessage);
			activity.loadReserveList();
		}
		else if (functionId == 28413)
		{
			CashReservedDateQuery query = new CashReservedDateQuery(messageBody);
			// One slot per row, filled in order as nextRow moves through the rows.
			String[] array = new String[query.getRowCount()];
			
			int i = 0;
			
			while(query.nextRow())
			{
				array[i++] = query.getValidDate();
			}
			
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.spinner_item_mktbuy, array);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// The spinner exists only after the add dialog has been opened. Until then the dates
			// are parsed but not shown.
			if(activity.daySpinner != null)
			{
				activity.daySpinner.setAdapter(adapter);
			}
		}
		else if (functionId == 7470)
		{
			CashProductWithdrawQuery q = new CashProductWithdrawQuery(messageBody);
			// Only the first row's fund code is used.
			if (q.nextRow())
			{
				activity.stockCode = q.getFundCode();
			}
		}
	}
	
}
