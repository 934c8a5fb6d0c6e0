/*
 * Click listener for the questionnaire result dialog: any button press navigates from the
 * questionnaire activity to page "1-21-33-0-0".
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.content.DialogInterface;

import com.wellebex.winner.application.navigation.PageNavigator;

class ScoreResultDialogListener implements android.content.DialogInterface.OnClickListener
{
	final QuestionnaireResponseRunnable runnable;

	ScoreResultDialogListener(QuestionnaireResponseRunnable owner)
	{
		runnable = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		PageNavigator.navigate(runnable.handler.activity, "1-21-33-0-0");
	}
}
