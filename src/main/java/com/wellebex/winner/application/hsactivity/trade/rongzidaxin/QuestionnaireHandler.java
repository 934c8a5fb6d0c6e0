/*
 * Network handler for RZDXQuestionnaireActivity: it dismisses the progress dialog on both error
 * and response, and hands each response's function id and body to a QuestionnaireResponseRunnable
 * run on the UI thread.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;

class QuestionnaireHandler extends AsyncHandler
{
	final RZDXQuestionnaireActivity activity;

	QuestionnaireHandler(RZDXQuestionnaireActivity owner)
	{
		activity = owner;
	}

	@Override
	public void onError()
	{
		activity.dismissProgressDialog();
	}

	@Override
	public void onResponse(Message msg)
	{
		activity.dismissProgressDialog();
		// msg.obj must be an INetworkEvent; any other type throws ClassCastException.
		INetworkEvent event = (INetworkEvent)msg.obj;
		byte[] body = event.getMessageBody();
		int functionId = event.getFunctionId();
		activity.runOnUiThread(new QuestionnaireResponseRunnable(this, functionId, body));
	}
}
