/*
 * Routes taps on StraitPaimingStockActivity's sort labels. The default label shows the popup just
 * below the tapped view, dismisses it and returns false. Every other label's text is looked up in
 * codeMap, the code string found there is decoded to a short, and onSortSelected receives it with
 * the title before true is returned.
 */
package com.wellebex.winner.application.hsactivity.quote.sort;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.base.listener.ViewClickListener;

class StraitPaimingClickListener implements ViewClickListener {

	final StraitPaimingStockActivity activity;

	StraitPaimingClickListener(StraitPaimingStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemClick(View v) {
		TextView tv = (TextView) v;

		String title = tv.getText().toString();
		if (title.equals(activity.defaultLabel)) {
			Rect rect = new Rect();
			v.getGlobalVisibleRect(rect);
			activity.showPopup(rect.bottom + 3);
			activity.dismissPopup();
			return false;
		} else {
			int code = Short.decode((String) activity.codeMap.get(title));
			activity.onSortSelected((short) code, title);
			return true;
		}
	}
}
