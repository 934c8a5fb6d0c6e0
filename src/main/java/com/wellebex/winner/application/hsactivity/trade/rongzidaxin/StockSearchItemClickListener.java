/*
 * Turns a tapped search result into the activity's current order. It moves stockQuery to the
 * tapped row, builds a new EntrustOrder from that row's code, type and name, copies the exchange
 * type into both exchangeType and lastExchangeType, and shows the name.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.model.EntrustOrder;

class StockSearchItemClickListener implements AdapterView.OnItemClickListener {
	final RZDXTradeBaseActivity activity;

	StockSearchItemClickListener(RZDXTradeBaseActivity rzdxTradeBaseActivity) {
		activity = rzdxTradeBaseActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Without a loaded stockQuery, a tap does nothing.
		if (activity.stockQuery != null) {
			activity.stockQuery.setIndex(position);
			// The order is replaced before the row is checked, so an incomplete row still leaves
			// entrustOrder set with its blank name or exchange type.
			activity.entrustOrder = new EntrustOrder();
			activity.entrustOrder.setCodeInfo(new CodeInfo(activity.stockQuery.getStockCode(), (short) activity.stockQuery.getStockType()));
			activity.entrustOrder.setStockName(activity.stockQuery.getStockName());
			activity.exchangeType = activity.stockQuery.getExchangeType();
			activity.lastExchangeType = activity.exchangeType;
			activity.nameView.setText(activity.stockQuery.getStockName());
			// A blank name or exchange type ends with an alert, so onStockSelected and
			// onStockResolved run only for a complete row.
			if ((activity.stockQuery.getStockName().trim().length() <= 0) || (activity.exchangeType.trim().length() <= 0)) {
				activity.showMessage("无此证券代码");
				return;
			}
			activity.onStockSelected();
			activity.onStockResolved();
		}
	}
}
