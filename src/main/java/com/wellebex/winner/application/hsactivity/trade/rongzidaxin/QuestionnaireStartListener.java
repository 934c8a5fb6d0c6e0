/*
 * Opens RZDXQuestionnaireActivity from the entrust view's context with activity_id "1-21-4-27-1",
 * so the user can produce the score AgreementReadCheckListener checks for.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.content.Intent;
import android.view.View;

class QuestionnaireStartListener implements android.view.View.OnClickListener
{
	final XYRAgreementSignEntrustView view;

	QuestionnaireStartListener(XYRAgreementSignEntrustView entrustView)
	{
		view = entrustView;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent();
		intent.setClass(view.getContext(), RZDXQuestionnaireActivity.class);
		intent.putExtra("activity_id", "1-21-4-27-1");
		view.getContext().startActivity(intent);
	}
}
