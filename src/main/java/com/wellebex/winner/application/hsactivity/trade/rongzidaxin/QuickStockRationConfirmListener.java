package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.content.DialogInterface;

class QuickStockRationConfirmListener implements android.content.DialogInterface.OnClickListener
{
	final RZDXQuickNewStockRationActivity activity;

	QuickStockRationConfirmListener(RZDXQuickNewStockRationActivity owner)
	{
		activity = owner;
	}

	/**
	 * Any dialog button resets state and then submits. No prepare step runs first.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.resetEntrust();
	}
}
