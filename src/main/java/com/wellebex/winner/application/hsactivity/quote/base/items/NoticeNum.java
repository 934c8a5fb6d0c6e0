/*
 * Row of page-indicator dots. rebuildDots creates count ImageViews with the unselected drawable
 * and marks the one at selectedIndex with the selected drawable. setCount rebuilds the whole row,
 * while setSelectedIndex only swaps two backgrounds.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.fzzq.R;

public class NoticeNum extends LinearLayout {
	
	private int count ;
	private int selectedIndex;
	private int unselectedDrawable;
	private int selectedDrawable;
	private Context context;

	/** 构造函数  这个是在xml文件里面使用的 
	 * @param context 上下文
	 * @param attrs 用于得到在xml文件里面设置的属性
	 */
	public NoticeNum(Context context, AttributeSet attrs) {
		super(context, attrs);
		count = 3;
		selectedIndex = 0;
		this.context = context;
		selectedDrawable = R.drawable.btn_radio_on;
		unselectedDrawable = R.drawable.btn_radio_off;
		rebuildDots();
		
	}
	private void rebuildDots(){
		this.removeAllViews();
		
		this.setGravity(Gravity.CENTER);
		
		// A String tag such as "2" sets the selected index, and a tag of another type falls back
		// to 0.
		Object tag = getTag();
		if (tag != null){
			try{
				selectedIndex = Integer.parseInt((String) tag);
			}catch(ClassCastException e){
				selectedIndex = 0;
				e.printStackTrace();
			}
		}
		

		// One LayoutParams object is shared by every dot, giving each a 5 px margin on both sides.
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); 
		lp.leftMargin = 5;
		lp.rightMargin = 5;
		for(int i=0;i<count;i++){
			ImageView view = new ImageView(context);
			view.setLayoutParams(lp);
			view.setBackgroundResource(unselectedDrawable);
			addView(view);
		}
		
		//设置默认的选中背景
		View selected = getChildAt(selectedIndex);
		selected.setBackgroundResource(selectedDrawable);
	}
	
	public void setCount(int count){
		this.count = count;
		// The selection is reset when it would fall past the new last dot; for example, index 3
		// with count 3 becomes 0.
		if (selectedIndex >= count) {
			selectedIndex = 0;
		}
		rebuildDots();
	}
	
	/**
	 * index must name an existing dot. The previously selected dot is reset before the new one is
	 * marked.
	 */
	public void setSelectedIndex(int index){
		View child = getChildAt(selectedIndex);
		child.setBackgroundResource(unselectedDrawable);
		
		child = getChildAt(index);
		child.setBackgroundResource(selectedDrawable);
		
		selectedIndex = index;
	}
	
	/**
	 * The drawable setters take effect only at the next rebuild through setCount; setSelectedIndex
	 * also uses them for the two dots it changes.
	 */
	public void setUnselectedDrawable(int dr){
		unselectedDrawable = dr; 
	}
	
	public void setSelectedDrawable(int dr){
		selectedDrawable = dr; 
	}
	
	
	
	
	
}
