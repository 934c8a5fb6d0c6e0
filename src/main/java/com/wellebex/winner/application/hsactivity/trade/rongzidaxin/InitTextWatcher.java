/*
 * After every edit of RZDXStockInitActivity's amount field, blanks the pledge count and, if the
 * text is numeric and an order is loaded, asks the activity to recompute through onPageReady.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellebex.winner.advert.StringUtils;

class InitTextWatcher implements android.text.TextWatcher
{
	final RZDXStockInitActivity activity;

	InitTextWatcher(RZDXStockInitActivity owner)
	{
		activity = owner;
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		// Blanked first, so an empty, non-numeric or orderless entry leaves no count from the
		// previous amount on screen.
		activity.pledgeCountView.setText("");
		String strAmount = activity.amountEdit.getEditableText().toString();
		if (strAmount.length() > 0 && StringUtils.isNumeric(strAmount) && activity.entrustOrder != null)
		{
			activity.onPageReady();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}
}
