/*
 * Collects the option picked for each kind "0" question of RZDXQuestionnaireActivity, joins them
 * into one string and submits it in a TradeSuitableSubmitPacket, showing a progress dialog before
 * the send to queryCallback. An unanswered kind "0" question stops the submit with a toast giving
 * its position.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.view.View;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.stock.TradeSuitableSubmitPacket;
import com.wellebex.winner.application.hsactivity.trade.base.questionnaire.QuestionOption;
import com.wellebex.winner.network.TradeRequests;

import java.util.ArrayList;

class QuestionnaireSubmitListener implements android.view.View.OnClickListener
{
	final RZDXQuestionnaireActivity activity;

	QuestionnaireSubmitListener(RZDXQuestionnaireActivity owner)
	{
		activity = owner;
	}

	@Override
	public void onClick(View v)
	{
		ArrayList<QuestionOption> choices;
		QuestionOption choice;
		int checkedId = 0;
		String answers = null;
		int radioIndex = 0;
		// questionNos gives question order, and questionChoices maps each number to its options.
		// Only kind "0" questions consume a radio group, so radioIndex can trail questionIndex.
		for (int questionIndex = 0; questionIndex < RZDXQuestionnaireActivity.questionChoices.size(); questionIndex++)
		{
			choices = (ArrayList)RZDXQuestionnaireActivity.questionChoices.get(RZDXQuestionnaireActivity.questionNos.get(questionIndex));
			if (choices != null && choices.size() > 0)
			{
				String questionType = choices.get(0).getQuestionKind();
				if (questionType.equals("0"))
				{
					checkedId = activity.radioGroups.get(radioIndex).getCheckedRadioButtonId();
					radioIndex++;
					if (checkedId < 0)
					{
						Toast.makeText(activity, "第" + (questionIndex + 1) + "题没有选择", Toast.LENGTH_SHORT).show();
						return;
					}
					else
					{
						// The checked radio button id is used directly as the option index, so the
						// buttons must carry ids 0, 1, 2 and so on in the order of choices.
						choice = choices.get(checkedId);
						if (answers != null)
						{
							answers += ";";
						}
						else
						{
							answers = "";
						}
						// Entries are joined by semicolons: question 1 option A score 5 and
						// question 2 option B score 3 give "1,A,5;2,B,3".
						answers += choice.getQuestionNo() + "," + choice.getOptionNo() + "," + choice.getOptionScore();
					}
				}
				else if (questionType.equals("1"));
			}
		}
		// answers stays null when no question has kind "0", and then nothing is sent and no
		// progress dialog appears.
		if (answers != null)
		{
			activity.showProgressDialog();
			TradeSuitableSubmitPacket packet = new TradeSuitableSubmitPacket();
			packet.setBatchEntrustInfo(answers);
			packet.setInfoByParam("paper_type", "o");
			TradeRequests.sendRequest(packet, activity.queryCallback);
		}
	}
}
