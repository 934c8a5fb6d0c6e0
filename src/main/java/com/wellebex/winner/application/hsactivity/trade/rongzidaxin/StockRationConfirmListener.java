package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.content.DialogInterface;

class StockRationConfirmListener implements android.content.DialogInterface.OnClickListener
{
	final RZDXNewStockRationActivity activity;

	StockRationConfirmListener(RZDXNewStockRationActivity owner)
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
