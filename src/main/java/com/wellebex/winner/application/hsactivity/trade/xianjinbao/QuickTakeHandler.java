/*
 * Receives network replies for QuickTakeCashActivity. Each message is wrapped in a
 * QuickTakeResponseRunnable and run on the UI thread, because that code updates views.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.os.Handler;
import android.os.Message;

class QuickTakeHandler extends Handler
{
	final QuickTakeCashActivity activity;
	
	QuickTakeHandler(QuickTakeCashActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		activity.runOnUiThread(new QuickTakeResponseRunnable(this, msg));
	}
	
}
