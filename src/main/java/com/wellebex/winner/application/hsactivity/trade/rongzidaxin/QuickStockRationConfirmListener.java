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
	 * Runs for any dialog button: resets the form and queries the new-stock list again; no order
	 * is sent.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.resetEntrust();
	}
}
