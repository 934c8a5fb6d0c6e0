/*
 * Handles taps on the sort-option labels of ShareTransferPaimingActivity. Tapping the activity's
 * default label opens and then dismisses its popup just below the tapped view, and the tap is
 * reported unhandled. Any other label is looked up in codeMap, decoded to a short sort code and
 * passed to onSortSelected.
 */
package com.wellebex.winner.application.hsactivity.quote.sort;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.base.listener.ViewClickListener;

class ShareTransferPaimingClickListener implements ViewClickListener {

	final ShareTransferPaimingActivity activity;

	ShareTransferPaimingClickListener(ShareTransferPaimingActivity activity) {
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
			// Short.decode accepts decimal, 0x-prefixed hex or leading-zero octal text, and throws
			// NumberFormatException when the value is outside the short range.
			int code = Short.decode((String) activity.codeMap.get(title));
			activity.onSortSelected((short) code, title);
			return true;
		}
	}
}
