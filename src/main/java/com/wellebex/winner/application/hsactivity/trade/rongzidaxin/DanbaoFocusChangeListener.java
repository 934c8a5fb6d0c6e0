/*
 * When the amount field loses focus holding a numeric value, asks RZDXStockDanbaoActivity to
 * refresh through onPageReady, unless its needReset flag says to skip this once.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.view.View;

import com.wellebex.winner.advert.StringUtils;

class DanbaoFocusChangeListener implements android.view.View.OnFocusChangeListener
{
	final RZDXStockDanbaoActivity activity;

	DanbaoFocusChangeListener(RZDXStockDanbaoActivity owner)
	{
		activity = owner;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		String strAmount = activity.amountEdit.getEditableText().toString();
		if (!hasFocus)
		{
			if (!activity.needReset && strAmount.length() > 0 && StringUtils.isNumeric(strAmount))
			{
				activity.onPageReady();
			}
			// Cleared on every focus loss, so needReset suppresses at most one refresh.
			activity.needReset = false;
		}
	}
}
