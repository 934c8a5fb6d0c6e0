/*
 * Dialog button handler for the login activity that leaves login for page "1-40-1".
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

import com.wellebex.winner.application.navigation.PageNavigator;

/** Opens "my golden idea" after a failed golden-idea request. */
class GoldenIdeaPositiveListener implements DialogInterface.OnClickListener {
	final LoginActivity activity;

	GoldenIdeaPositiveListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PageNavigator.navigate(activity, "1-40-1");
		// Finishing after navigating takes login off the back stack, so Back from the new page
		// does not return to it.
		activity.finish();
	}
}
