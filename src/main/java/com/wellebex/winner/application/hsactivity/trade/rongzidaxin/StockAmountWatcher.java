package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellebex.winner.advert.StringUtils;

/** The subscription's price changed: what the pledge's funds may subscribe at it is asked again (28763). */
class StockAmountWatcher implements TextWatcher {
	final RZDXNewStockRationActivity activity;

	StockAmountWatcher(RZDXNewStockRationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (StringUtils.isNumeric(s.toString())) {
			activity.sendConfirmPacket();
		}
	}
}
