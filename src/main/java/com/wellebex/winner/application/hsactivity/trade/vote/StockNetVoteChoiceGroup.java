/*
 * Shows one choice-type motion as a numbered text with agree, oppose and abstain buttons in its
 * own RadioGroup, plus one ChoiceItemView row per sub-motion, each handed that RadioGroup.
 * setMotion must run before any other method, because it inflates the layout, finds the buttons
 * and builds the child rows from the motion. getValue reads the checked buttons back into a vote
 * string, and selectAgree, selectOppose and selectAbstain let outside code tick a button.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.items.HsExpandTextView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 表决选择项控件
 * 
 * 
 */
public class StockNetVoteChoiceGroup extends LinearLayout implements ChoiceValueProvider {
	private RadioButton yesButton;
	private RadioButton opposeButton;
	private RadioButton abstainButton;
	private VoteMotion motion;		
	public StockNetVoteChoiceGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	private LinearLayout childLayout;
	public StockNetVoteChoiceGroup(Context context) {
		super(context);
	}
	
	private void initViews() {
		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as root attaches the layout and returns this view, so
		// ll.findViewById searches the same tree as findViewById.
		LinearLayout ll= (LinearLayout) layoutInflater.inflate(R.layout.stock_net_vote_choice_group, this);
		yesButton = (RadioButton) this.findViewById(R.id.r1);
		opposeButton = (RadioButton) this.findViewById(R.id.r2);
		abstainButton = (RadioButton) this.findViewById(R.id.r3);
		HsExpandTextView descriptionTextView = (HsExpandTextView) this.findViewById(R.id.net_vote_text);
		TextView txt = (TextView) findViewById(R.id.net_vote_no);
		ownRadioGroup = (RadioGroup) ll.findViewById(R.id.net_vote_radiogroup);
		ownRadioGroup.setPadding(StringUtils.dipToPx(65.0F), 0, 0, 0);
		childLayout = (LinearLayout) ll.findViewById(R.id.net_vote_choice_group_child_layout);
		txt.setVisibility(View.VISIBLE);
		
		yesButton.setOnClickListener(clickListener);
		opposeButton.setOnClickListener(clickListener);
		abstainButton.setOnClickListener(clickListener);
		yesButton.setOnCheckedChangeListener(checkedChangeListener);
		opposeButton.setOnCheckedChangeListener(checkedChangeListener);
		abstainButton.setOnCheckedChangeListener(checkedChangeListener);
		txt.setTextColor(Color.WHITE);
		txt.setText(motion.motionNo + ".");
		descriptionTextView.setContent(motion.voteInfo);
		// A motion with sub-motions labels its buttons as choices for all of them.
		if(motion.subMotions.size() > 0){
			yesButton.setText("全部同意");
			opposeButton.setText("全部反对");
			abstainButton.setText("全部弃权");
		}else{
			yesButton.setText("同意");
			opposeButton.setText("反对");
			abstainButton.setText("弃权");
		}
		
	}
	
	private void addChildOptions(){
		Iterator<VoteMotion> itr = motion.subMotions.iterator();
		ChoiceItemView itemView;
		VoteMotion item;
		while(itr.hasNext()){
			item = itr.next();
			itemView = new ChoiceItemView(this, getContext());
			itemView.setRadioGroup(ownRadioGroup);
			itemView.setItem(item);
			childLayout.addView(itemView);
			childOptions.add(itemView);
		}
	}
	
	private RadioGroup ownRadioGroup;
	
	ArrayList<ChoiceItemView> childOptions = new ArrayList<ChoiceItemView>();
	public void selectAgree() {
		yesButton.setChecked(true);
	}

	RadioGroup allChoiceGroup;
	public void setAllChoiceGroup(RadioGroup allChoiceGroup){
		this.allChoiceGroup = allChoiceGroup;
		
	}
	public void setMotion(VoteMotion votemotion) {
		motion = votemotion;
		initViews();
		addChildOptions();
	}

	public void selectOppose() {
		opposeButton.setChecked(true);
	}

	CompoundButton.OnCheckedChangeListener checkedChangeListener = new ChoiceCheckedListener(this);
	
	public void selectAbstain() {
		abstainButton.setChecked(true);;
		
	}

	@Override
	public String getValue() {
		StringBuffer v = new StringBuffer();
		String check = "";
		// A result that is a vote always starts with "*", while a missing choice returns a message
		// instead. When sub-motions exist, the motion's own buttons aren't read and only the
		// children are listed.
		if(motion.subMotions.size() > 0){
			v.append("*");
		}else{
			if(this.ownRadioGroup != null){
				
				// getCheckedRadioButtonId returns -1 when nothing is checked. The choice is the
				// checked button's 1-based position in the group, so oppose as the second child of
				// motion 3 gives "*3,2;".
				if(this.ownRadioGroup.getCheckedRadioButtonId() > 0){
					RadioButton r = (RadioButton) this.findViewById(this.ownRadioGroup.getCheckedRadioButtonId());
					int index = this.ownRadioGroup.indexOfChild(r);
					v.append("*");
					v.append(motion.voteMotion+","+(index+1)+";");
				}else{
					return "第"+motion.motionNo+"项未选择!";
				}
			}
			
		}
		Iterator<ChoiceItemView> itr = childOptions.iterator();
		while(itr.hasNext()){
			ChoiceItemView item = itr.next();
			RadioGroup group = item.getRadioGroup();
			// Children are written in the order they were added, for example "*1.01,1;1.02,3;".
			// The first unchecked child ends the method with its own message.
			if(group.getCheckedRadioButtonId() > 0){
				RadioButton r = (RadioButton) item.findViewById(group.getCheckedRadioButtonId());
				int index = group.indexOfChild(r);
				v.append(item.getItem().voteMotion+","+(index+1)+";");
			}else{
				return "第"+item.getItem().voteMotion+"项未选择!";
			}
		}
		check = v.toString();
		
		return check;
	}
	
	View.OnClickListener clickListener = new ClearCheckClickListener(this);

}
