/*
 * Sends the quick-take request only when the user presses the confirming button of
 * QuickTakeCashActivity's "是否取现?" dialog.
 */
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
		// Only the confirming button sends the take request.
		if (whichButton == DialogInterface.BUTTON_POSITIVE)
		{
				activity.sendTakeRequest();
		}
	}
	
}
