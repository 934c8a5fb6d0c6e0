package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.view.View;
import android.widget.AdapterView;

class ZhiyaItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final RZDXStockZhiyaActivity activity;

	ZhiyaItemSelectedListener(RZDXStockZhiyaActivity rzdxStockZhiyaActivity) {
		activity = rzdxStockZhiyaActivity;
	}

	/**
	 * Both flags are raised before onPageReady so it sees them; suppressTextChange is lowered
	 * after it, so the code takes input again.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.suppressTextChange = true;
		activity.codeQueryPending = true;
		activity.onPageReady();
		activity.suppressTextChange = false;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
