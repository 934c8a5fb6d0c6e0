package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.text.Editable;
import android.view.View;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;

class PriceAdjustListener implements View.OnClickListener {
	final RZDXTradeBaseActivity activity;

	PriceAdjustListener(RZDXTradeBaseActivity rzdxTradeBaseActivity) {
		activity = rzdxTradeBaseActivity;
	}

	// steps the amount down or up by 100
	@Override
	public void onClick(View v) {
		activity.amountEdit.requestFocus();
		Editable et = activity.amountEdit.getText();
		String price = et.toString();
		switch (v.getId()) {
		case R.id.price_sub:
			// Subtraction never goes below zero: 250 becomes 150, and 60 becomes "0". An empty
			// field stays unchanged.
			if (price.length() > 0) {
				String priceStr = StringUtils.formatDecimal(0, price);
				Double priceInt = Double.parseDouble(priceStr);
				if (priceInt >= 100.0D) {
					String str1 = StringUtils.formatDouble(priceInt.doubleValue() - 100.0D, 0, 1L);
					activity.amountEdit.setText(str1);
					activity.amountEdit.setSelection(str1.length());
				} else {
					activity.amountEdit.setText("0");
					activity.amountEdit.setSelection("0".length());
				}
			}
			break;
		case R.id.price_add:
			if (price.length() > 0) {
				// A 15-character value starting with thirteen 9s is refused with a toast instead
				// of being increased.
				if ((price.startsWith("9999999999999")) && (price.length() == 15)) {
					StringUtils.showToast("加减后的数值超出范围");
				} else {
					String priceStr = StringUtils.formatDecimal(0, price);
					Double str = Double.parseDouble(priceStr);
					str = Double.valueOf(str.doubleValue() + 100.0D);
					String priceStr1 = StringUtils.formatDouble(str.doubleValue(), 0, 1L);
					activity.amountEdit.setText(priceStr1);
					activity.amountEdit.setSelection(priceStr1.length());
				}
			} else {
				// An empty field starts at 100.
				activity.amountEdit.setText("100");
				activity.amountEdit.setSelection("100".length());
			}
			break;
		}
	}
}
