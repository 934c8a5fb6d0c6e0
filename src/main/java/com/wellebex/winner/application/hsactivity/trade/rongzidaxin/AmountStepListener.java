/*
 * Steps the activity's amount field down or up by 100 when the subtract or add button is pressed.
 * The text is rewritten as a whole number and the cursor is moved to its end.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.view.View;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;

class AmountStepListener implements View.OnClickListener {
	final RZDXTradeBaseActivity activity;

	AmountStepListener(RZDXTradeBaseActivity rzdxTradeBaseActivity) {
		activity = rzdxTradeBaseActivity;
	}

	// steps the amount down or up by 100
	@Override
	public void onClick(View v) {
		activity.amountEdit.requestFocus();
		String amountText = activity.amountEdit.getText().toString();
		switch (v.getId()) {
		case R.id.price_sub:
			// Subtract leaves an empty field unchanged.
			if (amountText.length() > 0) {
				String formatted = StringUtils.formatDecimal(0, amountText);
				Double amount = Double.parseDouble(formatted);
				// Values below 100 clamp to "0" rather than going negative, so 250 steps to 150
				// while 60 becomes 0.
				if (amount >= 100.0D) {
					String decreased = StringUtils.formatDouble(amount.doubleValue() - 100.0D, 0, 1L);
					activity.amountEdit.setText(decreased);
					activity.amountEdit.setSelection(decreased.length());
				} else {
					activity.amountEdit.setText("0");
					activity.amountEdit.setSelection("0".length());
				}
			}
			break;
		case R.id.price_add:
			if (amountText.length() > 0) {
				// A 15-character text that starts with thirteen 9s is refused with an out-of-range
				// toast and is not incremented.
				if ((amountText.startsWith("9999999999999")) && (amountText.length() == 15)) {
					StringUtils.showToast("加减后的数值超出范围");
				} else {
					String formatted = StringUtils.formatDecimal(0, amountText);
					Double amount = Double.parseDouble(formatted);
					amount = Double.valueOf(amount.doubleValue() + 100.0D);
					String increased = StringUtils.formatDouble(amount.doubleValue(), 0, 1L);
					activity.amountEdit.setText(increased);
					activity.amountEdit.setSelection(increased.length());
				}
			} else {
				activity.amountEdit.setText("100");
				activity.amountEdit.setSelection("100".length());
			}
			break;
		}
	}
}
