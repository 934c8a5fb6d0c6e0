package com.wellebex.winner.quote.ipo;

import android.content.Context;
import android.util.AttributeSet;

public class DivideLineTitleListView extends TitleListView {
	
	public DivideLineTitleListView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}
	 
	// Joins both parts with a line break; either part may be null.
	@Override
	protected String joinTitles(String left, String right) {
		// Null only when both parts are null; with one part null the other comes back unchanged,
		// e.g. ("abc", null) gives "abc".
		String joined = null;
		if (left != null)
			joined = left;
		if (right != null) {
			if(joined != null){
				right = joined + "\n" + right;
			}
			joined = right;
		}
		return joined;
	}
	
}
