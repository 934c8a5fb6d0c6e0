/*
 * Fetches a risk-assessment questionnaire and builds its screen at runtime. loadQuestions turns
 * each reply row (one choice of one question) into a UserRiskMatchBean and groups the beans by
 * question number, keeping the order in which numbers first appear. renderQuestions then adds a
 * numbered title for each question. It adds a RadioGroup for kind "0" or one CheckBox per choice
 * for kind "1", and ends with a submit button bound to QuestionnaireSubmitListener. The built
 * widgets are collected in radioGroups and checkBoxes. onCreateContent sends a query only while
 * the static questionChoices is null, so the cache serves any later screen.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.stock.TradeSuitableQuesQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.base.bean.UserRiskMatchBean;
import com.wellebex.winner.network.TradeRequests;

import java.util.ArrayList;
import java.util.HashMap;

public class RZDXQuestionnaireActivity extends TradeAbstractActivity {

	/**
	 * Parent of every generated view. It is emptied at the start of each render so that a second
	 * render does not duplicate questions.
	 */
	private LinearLayout questionContainer;
	/**存储题目和选项*/
	static HashMap<String, ArrayList<UserRiskMatchBean>> questionChoices;
	/**
	 * These fields are static, so the question order and choices outlive the activity. A later
	 * onCreateContent renders from them instead of querying again.
	 */
	static ArrayList<String> questionNos = new ArrayList<String>();
	/**存储单选题结构*/
	ArrayList<RadioGroup> radioGroups = new ArrayList<RadioGroup>();
	/**存储多选题结构*/
	private ArrayList<CheckBox> checkBoxes = new ArrayList<CheckBox>();
	static String[] validKinds = {"1","2","3","5","6"};
	public static String totalScore = "";
	
	/**
	 * Handler bound to this activity. It receives the reply to the request that queryQuestions
	 * sends.
	 */
	AsyncHandler queryCallback = new QuestionnaireHandler(this);
	int selectedIndex = -1;
	
	
	private void queryQuestions() {
		showProgressDialog();
		questionNos=null;// 获取题目集合,清空questionNo
		TradeSuitableQuesQuery query = new TradeSuitableQuesQuery();
		query.setOrganFlag("0");//默认为０即可
		query.setInfoByParam("paper_type", "o");
		TradeRequests.sendRequest(query, queryCallback);
	}

	private void renderQuestions(){
		// With no cached questions nothing is rendered, not even the submit button.
		if(questionChoices != null && questionChoices.size() > 0) {
			radioGroups.clear();
			checkBoxes.clear();
			questionContainer.removeAllViews();//先清空展示题目的view组件
			// questionNos holds one entry for each distinct key of questionChoices, because both
			// are filled together in loadQuestions. Index i therefore walks the questions in
			// first-seen order.
			for (int i = 0; i < questionChoices.size(); i++) {
				ArrayList<UserRiskMatchBean> choices = questionChoices.get(questionNos.get(i));//现根据题目编号获取到该题的所有选项item
				if(choices != null && choices.size() > 0){
					// Every bean of a question carries the same title and kind, so the first
					// choice supplies them.
					UserRiskMatchBean question = choices.get(0);
					String choiceType = question.getQuestionKind();//获取到选择类型
					TextView txt_question = new TextView(this);//构造题目view
					txt_question.setTextColor(Color.BLACK);
					// i+1 is added before the string is joined, so i = 0 gives "1." and not "01.".
					txt_question.setText(i+1+"."+question.getQuestionText());
					questionContainer.addView(txt_question);
					// A kind other than "0" or "1" shows only the title, with no inputs.
					if (choiceType.equals("0")){
						RadioGroup radioGroup = new RadioGroup(this);//构造单选选项组件
						for (int j = 0; j < choices.size(); j++) {
							UserRiskMatchBean choiceBean = choices.get(j);
							RadioButton radio = new RadioButton(this);
							radio.setTextColor(Color.BLACK);
							radio.setText(choiceBean.getChoiceText());
							// Radio ids are the choice positions 0..n-1 within the group, so a
							// checked id is also an index into choices. The same ids repeat in
							// every group.
							radio.setId(j);
							radioGroup.addView(radio);
						}
						radioGroups.add(radioGroup);//添加单选组到数组中
						questionContainer.addView(radioGroup);//展示组件
					}else if(choiceType.equals("1")){
						for (int j = 0; j < choices.size(); j++) {
							UserRiskMatchBean choiceBean = choices.get(j);
							CheckBox checkBox = new CheckBox(this);
							checkBox.setText(choiceBean.getChoiceText());
							checkBox.setTextColor(Color.BLACK);
							// The tag is the question's position i in questionNos, not its
							// question number.
							checkBox.setTag(i);//记录所属题目的序号
							checkBoxes.add(checkBox);
							questionContainer.addView(checkBox);
						}
					}
				}
			}
			Button btn_submit = new Button(this);
			btn_submit.setText("确定");
			btn_submit.setOnClickListener(new QuestionnaireSubmitListener(this));//设置提交监听;
			questionContainer.addView(btn_submit);
		}
	}
	
	void loadQuestions(TradeSuitableQuesQuery query) {
		// An empty or missing reply only shows a toast. The static cache is not rebuilt here.
		if (query == null || query.getAnsDataObj() == null
				|| query.getRowCount() <= 0) {
			Toast.makeText(this, "问卷信息不存在", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		
		// Fresh collections replace the static cache before they are filled.
		questionNos=new ArrayList<String>();
		questionChoices = new HashMap<String,ArrayList<UserRiskMatchBean>>();
		
		int p=query.getRowCount();
		for (int i = 0; i < p; i++) {
			query.setIndex(i);
			String questionNo = query.getQuestionNo();//题号
			String questionTitle = query.getQuestionText();//题目
			String type =query.getQuestionKind();
			String choiceNo=query.getQuestionChoice();//选项号
			String score = query.getChoiceScore(); //选项号分数
			String content = query.getChoiceText(); //选项内容
			
			UserRiskMatchBean choiceBean = new UserRiskMatchBean();
			choiceBean.setChoiceNo(choiceNo);//选项号
			choiceBean.setQuestionNo(questionNo);//题号
			choiceBean.setQuestionText(questionTitle);//题目
			choiceBean.setQuestionKind(type);//题目类型
			choiceBean.setChoiceText(content);//选项内容
			choiceBean.setChoiceScore(score);//选项分数
			
			
			// Reply rows (Q1,A), (Q1,B), (Q2,C) give questionNos [Q1, Q2], and Q1 maps to [A, B]
			// in the map below.
			if(!questionNos.contains(questionNo)){
				questionNos.add(questionNo);
			}
			
			// The choices of a question are appended in reply order, which becomes their display
			// order.
			if (questionChoices.containsKey(questionNo)) {
				ArrayList<UserRiskMatchBean> tList = questionChoices.get(questionNo);
				tList.add(choiceBean);
				questionChoices.put(questionNo, tList);
			} else {
				ArrayList<UserRiskMatchBean> tList = new ArrayList<UserRiskMatchBean>();
				tList.add(choiceBean);
				questionChoices.put(questionNo, tList);
			}
		}
		
		renderQuestions();
	}
	
	@Override
	public void onCreateContent(Bundle icicle) {
		setContentView(R.layout.adequacy_question_activity);//问卷界面
		questionContainer = (LinearLayout)findViewById(R.id.ade_question_lin);
		// The first visit has no cache and goes to the server. Later visits render from the static
		// fields.
		if(questionChoices == null) {
			queryQuestions();
		} else {
			renderQuestions();
		}
	}

	@Override
	public CharSequence getCustomTitle() {
		return "风险评估答题";
	}

}
