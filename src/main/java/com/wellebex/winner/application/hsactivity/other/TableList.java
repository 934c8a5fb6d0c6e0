/*
 * Builds a bordered table container. It inflates R.layout.table_list into itself, keeps the title
 * and content rows, and paints its own background in borderColor, so the 1-pixel margins around
 * the title row show through as black lines. Cell parameters use width 0 and weight 1, which makes
 * cells share a row's width equally.
 */
package com.wellebex.winner.application.hsactivity.other;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.fzzq.R;

public class TableList extends LinearLayout {
	
	private LinearLayout titleLayout;
	private LinearLayout contentLayout;
	
	private int cellBackgroundColor = Color.WHITE;             //单元格背景颜色
	private int borderColor = Color.BLACK;              //分割线颜色
	private int textColor = Color.BLACK;                //单元格文本颜色
	private int padding =0;                          //单元格内边距大小
	private LinearLayout.LayoutParams titleCellParams = new LinearLayout.LayoutParams(0,LayoutParams.FILL_PARENT);
	private LinearLayout.LayoutParams contentCellParams = new LinearLayout.LayoutParams(0,LayoutParams.FILL_PARENT);
	private LinearLayout.LayoutParams contentRowParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
	private LinearLayout.LayoutParams titleRowParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);

	public TableList(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTable();
	}
	
	private void initTable() {
		titleRowParams.setMargins(1, 1, 1, 1);
		contentRowParams.setMargins(1, 0, 1, 1);
		titleCellParams.setMargins(0,0, 1, 0);
		contentCellParams.setMargins(0, 0, 0, 0);
		contentCellParams.weight=1;
		titleCellParams.weight=1;

		// Inflating with this view as root attaches the layout's views to the table, so the
		// findViewById calls below search them.
		inflate(this.getContext(), R.layout.table_list, this);
		titleLayout = (LinearLayout)this.findViewById(R.id.title);
		contentLayout = (LinearLayout)this.findViewById(R.id.content);
		titleLayout.setLayoutParams(titleRowParams);
		this.setBackgroundColor(borderColor);
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

}
