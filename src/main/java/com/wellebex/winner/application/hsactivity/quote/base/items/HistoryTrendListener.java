/*
 * Forwards the dialog's previous and next buttons to shiftDay with offsets -1 and 1, and ignores
 * all other ids.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.view.View;

import com.wellebex.stockwinner.fzzq.R;

class HistoryTrendListener implements View.OnClickListener {
	final HistoryTrendDialog dialog;

	HistoryTrendListener(
			HistoryTrendDialog dialog) {
		this.dialog =dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.histroy_trend_prev:
			dialog.shiftDay(-1);
			break;
		case R.id.histroy_trend_next:
			dialog.shiftDay(1);
			break;
		default:
			break;
		}
		
	}
}
