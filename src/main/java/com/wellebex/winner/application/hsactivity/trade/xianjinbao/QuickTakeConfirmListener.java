package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.content.DialogInterface;

class QuickTakeConfirmListener implements DialogInterface.OnClickListener
{
	final QuickTakeCashActivity activity;
	
	QuickTakeConfirmListener(QuickTakeCashActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int whichButton)
	{
		// BUTTON1 has the same value as BUTTON_POSITIVE, so only the confirming button sends the
		// take request.
		if (whichButton == DialogInterface.BUTTON1)
		{
				activity.sendTakeRequest();
		}
	}
	
}
