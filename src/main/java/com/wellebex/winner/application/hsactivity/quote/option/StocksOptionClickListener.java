/*
 * A title tab listener: the tapped view's text is the market name, which marketTypeMap turns into
 * a code that is passed to switchMarket together with the name.
 */
package com.wellebex.winner.application.hsactivity.quote.option;

import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.base.title.ViewClickListener;

class StocksOptionClickListener implements ViewClickListener {
	final StocksOptionActivity activity;

	StocksOptionClickListener(StocksOptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onViewClick(View v) {
		String marketName = ((TextView) v).getText().toString();
		// The view must be a TextView, and a name missing from marketTypeMap gives null, which
		// Short.decode rejects.
		activity.switchMarket(Short
				.decode(activity.marketTypeMap.get(marketName)).shortValue(),marketName);
		return true;
	}
}
