package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellebex.winner.advert.StringUtils;

class ZhiyaAmountWatcher implements TextWatcher {
	final RZDXStockZhiyaActivity activity;

	ZhiyaAmountWatcher(RZDXStockZhiyaActivity rzdxStockZhiyaActivity) {
		activity = rzdxStockZhiyaActivity;
	}

	/**
	 * pledgeCountView is blanked on every edit. It is refilled through onPageReady only for a
	 * non-empty numeric amount with a stock selected.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		activity.pledgeCountView.setText("");
		String amount = activity.amountEdit.getEditableText().toString();
		if ((amount.length() > 0) && (StringUtils.isNumeric(amount)) && (activity.entrustOrder != null)) {
			activity.onPageReady();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
