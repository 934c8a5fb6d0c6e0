/*
 * Handles the settings screen's header buttons. The search button opens the soft keyboard in type
 * 1 and creates it on first use; the home button closes the activity.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.view.View;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.items.MySoftKeyBoard;

class UserSetClickListener implements android.view.View.OnClickListener {
	final UserSetActivity activity;

	UserSetClickListener(UserSetActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		default:
			break;
		case R.id.search_button:
			if (activity.softKeyBoard == null) {
				activity.softKeyBoard = new MySoftKeyBoard(activity, 1);
				activity.softKeyBoard.showKeyboard();
				return;
			}
			// A keyboard that is already showing is left as it is.
			if (!activity.softKeyBoard.isShowing()) {
				activity.softKeyBoard.setKeyboardType(1);
				activity.softKeyBoard.showKeyboard();
				return;
			}
			break;
		case R.id.home_button:
			activity.finish();
			break;
		}
	}
}
