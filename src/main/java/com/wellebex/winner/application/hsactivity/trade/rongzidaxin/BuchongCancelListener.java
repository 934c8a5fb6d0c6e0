/*
 * Dialog click listener for RZDXStockBuchongZhiyaActivity whose onClick does nothing, so a click
 * routed here sends no request and changes no state.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.content.DialogInterface;

class BuchongCancelListener implements android.content.DialogInterface.OnClickListener
{
	final RZDXStockBuchongZhiyaActivity activity;

	BuchongCancelListener(RZDXStockBuchongZhiyaActivity owner)
	{
		activity = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
	}
}
