/*
 * Shows one non-choice motion as a numbered text with an EditItemView input for each sub-motion,
 * and builds its part of the vote string from the typed values. setMotion must be called first,
 * since it inflates the layout and creates the inputs from the motion.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.items.HsExpandTextView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 表决项输入框控件
 * 
 * 
 */
public class StockNetVoteEditTextGroup extends LinearLayout implements ChoiceValueProvider {

	public StockNetVoteEditTextGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StockNetVoteEditTextGroup(Context context) {
		super(context);
	}
	
	TextView votedText;
	private VoteMotion motion;
	private LinearLayout childLayout;
	ArrayList<EditItemView> editItems = new ArrayList<EditItemView>();
	
	private void initViews() {
		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.stock_net_vote_ed_group, this);
		HsExpandTextView descriptionTextView = (HsExpandTextView) this.findViewById(R.id.net_vote_text);
		TextView txt = (TextView) findViewById(R.id.net_vote_no);
		childLayout = (LinearLayout) findViewById(R.id.net_vote_ed_group_child_layout);
		votedText = (TextView) findViewById(R.id.voted);
		txt.setText(motion.motionNo + ".");
		descriptionTextView.setContent(motion.voteInfo);
	}
	
	private void addEditItems(){
		Iterator<VoteMotion> itr = motion.subMotions.iterator();
		EditItemView itemView;
		VoteMotion item;
		while(itr.hasNext()){
			item = itr.next();
			itemView = new EditItemView(this, getContext());
			itemView.setItem(item);
			// The tag keeps the sub-motion text for the message getValue returns when this input
			// is empty.
			itemView.setTag(item.voteInfo);
			childLayout.addView(itemView);
			editItems.add(itemView);
		}
	}
	public void setMotion(VoteMotion votemotion) {
		motion = votemotion;
		initViews();
		addEditItems();
	}

	@Override
	public String getValue() {
		String checkValues = "";
		StringBuffer v = new StringBuffer();
		Iterator<EditItemView> itr = this.editItems.iterator();
		while(itr.hasNext()){
			EditItemView item = itr.next();
			// Stops at the first empty input and returns its "text"项未填写 message instead of a
			// value.
			if (StringUtils.isEmpty(item.valueEdit.getText().toString())) {
				checkValues = "\"" + (String) item.getTag() + "\"项未填写";
				break;
			} else {
				v.append(item.item.voteMotion+","+item.valueEdit.getText().toString()+";");
			}
		}
		// Only a complete set gets the leading "*". For example, inputs 2.01=100 and 2.02=50 give
		// "*2.01,100;2.02,50;", and a motion with no sub-motions gives just "*".
		if(checkValues.length() ==0){
			v.insert(0, "*");
			checkValues = v.toString();
		}
		
		return checkValues;
	}

}
