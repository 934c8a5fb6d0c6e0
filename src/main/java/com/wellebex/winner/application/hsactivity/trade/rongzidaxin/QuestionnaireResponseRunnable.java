/*
 * Processes one questionnaire reply on the UI thread, branching on the function id. 28339 loads
 * the questions into the activity; 28340 stores the score and risk level and shows the result
 * dialog; 240 records the level picked from validKinds and then requests table 7424; 7424 saves
 * valid_date and, for an etc_contract launch, closes the activity and opens the next page. Any
 * other id is ignored.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.TradeSuitableLevelSetPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.TradeSuitableQuesQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.TradeSuitableSubmitPacket;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.navigation.PageNavigator;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.LoginInfo;
import com.wellebex.winner.network.TradeRequests;

class QuestionnaireResponseRunnable implements Runnable
{
	final QuestionnaireHandler handler;
	final int functionId;
	final byte[] body;

	QuestionnaireResponseRunnable(QuestionnaireHandler owner, int id, byte[] data)
	{
		handler = owner;
		functionId = id;
		body = data;
	}

	@Override
	public void run()
	{
		LoginInfo loginInfo;
		if (functionId == 28339)
		{
			TradeSuitableQuesQuery query = new TradeSuitableQuesQuery(body);
			// A reply without an answer object loads nothing.
			if (query != null && query.getAnsDataObj() != null)
			{
				handler.activity.loadQuestions(query);
			}
		}
		else if (functionId == 28340)
		{
			TradeSuitableSubmitPacket packet = new TradeSuitableSubmitPacket(body);
			if (packet != null && packet.getAnsDataObj() != null)
			{
				// Before the result is shown valid_flag is put as null in the session's user info,
				// and after it corp_valid_flag is put as "0".
				WinnerApplication.getInstance().getTradeManager().getCurrentSession().getUserInfo().put("valid_flag", null);
				// Kept in a static field so AgreementReadCheckListener can later see that a score
				// exists.
				RZDXQuestionnaireActivity.totalScore = packet.getTotalScore();
				String advice = packet.getInvestAdvice();
				String level = packet.getCorpRiskLevel();
				// For a score of 60 the appended line carries 60 followed by the name
				// StringUtils.getRiskLevelName gives for the returned level.
				advice += "\n您的得分为" + RZDXQuestionnaireActivity.totalScore + "分，风险等级为" + StringUtils.getRiskLevelName(level) + "。";
				loginInfo = WinnerApplication.getInstance().getTradeManager().getCurrentSession();
				loginInfo.setRiskLevel(level);
				loginInfo.setRiskLevelName(StringUtils.getRiskLevelName(level));
				new android.app.AlertDialog.Builder(handler.activity).setTitle("风险测评结果").setMessage(advice).setPositiveButton("确定", new ScoreResultDialogListener(this)).create().show();
				WinnerApplication.getInstance().getTradeManager().getCurrentSession().getUserInfo().put("corp_valid_flag", "0");
			}
		}
		else if (functionId == 240)
		{
			TradeSuitableLevelSetPacket packet = new TradeSuitableLevelSetPacket(body);
			if (packet != null && packet.getAnsDataObj() != null)
			{
				loginInfo = WinnerApplication.getInstance().getTradeManager().getCurrentSession();
				// selectedIndex must be a valid index into validKinds; the same entry sets both
				// the level and its name.
				loginInfo.setRiskLevel(RZDXQuestionnaireActivity.validKinds[handler.activity.selectedIndex]);
				loginInfo.setRiskLevelName(StringUtils.getRiskLevelName(RZDXQuestionnaireActivity.validKinds[handler.activity.selectedIndex]));
				Toast.makeText(handler.activity, "风险等级设置成功！", Toast.LENGTH_SHORT).show();
				// Requests table 7424 through queryCallback; a reply with that function id takes
				// the last branch below.
				TradeRequests.sendRequest(new TablePacket(103, 7424), handler.activity.queryCallback);
			}
		}
		else if (functionId == 7424)
		{
			TablePacket packet = new TablePacket(body);
			String validDate = packet.getInfoByParam("valid_date");
			// A blank or missing valid_date leaves the stored value unchanged, but the
			// etc_contract check still runs.
			if (validDate != null && validDate.trim().length() > 0)
			{
				WinnerApplication.getInstance().getTradeManager().getCurrentSession().getUserInfo().put("valid_date", validDate);
			}
			Intent intent = handler.activity.getIntent();
			// Only when launched with etc_contract == 1: returns RESULT_OK with the same
			// intent, finishes, then opens the next page.
			if (intent.getIntExtra("etc_contract", -1) == 1)
			{
				handler.activity.setResult(Activity.RESULT_OK, intent);
				handler.activity.finish();
				PageNavigator.navigate(handler.activity, "1-21-33-0");
			}
		}
	}
}
