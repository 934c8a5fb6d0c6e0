package com.wellebex.winner.quote.ipo;

import android.content.Context;
import android.util.AttributeSet;

public class DivideLineTitleListView extends TitleListView {
	
	public DivideLineTitleListView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}
	 
	// Joins both parts with a line break; either part may be null.
	@Override
	protected String joinWithSlash(String tex, String str) {
		// Null only when both parts are null; with one part null the other comes back unchanged,
		// e.g. ("abc", null) gives "abc".
		String ans = null;
		if (tex != null)
			ans = tex;
		if (str != null) {
			if(ans != null){
				str = ans + "\n" + str;
			}
			ans = str;
		}
		return ans;
	}
	
}
