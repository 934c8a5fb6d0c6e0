package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.text.Editable;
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
		Editable editable = activity.amountEdit.getEditableText();
		String strAmount = editable.toString();
		// Acts only on focus loss. It recalculates for a non-empty numeric amount unless needReset
		// is set. needReset is then cleared, so it skips exactly one recalculation.
		if (!hasFocus)
		{
			if (!activity.needReset && strAmount.toString().length() > 0 && StringUtils.isNumeric(strAmount.toString()))
			{
				activity.onPageReady();
			}
			activity.needReset = false;
		}
	}
}
