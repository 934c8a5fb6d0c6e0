/*
 * Opens the agreement page for a clicked read button on the signing view. It looks up that
 * button's title and url, marks the entry as read, and then navigates to a page with the url and
 * title passed as intent extras.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.navigation.PageNavigator;

class AgreementLinkClickListener implements View.OnClickListener {
	final XYRAgreementSignEntrustView view;

	AgreementLinkClickListener(XYRAgreementSignEntrustView entrustView) {
		this.view = entrustView;
	}

	// the button id is the index of the agreement link
	@Override
	public void onClick(View v) {
		// Nothing happens when no agreement links were configured.
		if (view.agreementLinks != null && view.agreementLinks.size() > 0) {
			String[] info = view.agreementLinks.get(v.getId());
			if (info != null && info.length >= 2) {
				view.readStates.set(v.getId(), true);
				Intent in = new Intent();
				// Index 1 holds the url and index 0 the title, as produced by the "title|url"
				// split.
				in.putExtra("key_url", info[1]);
				in.putExtra("activity_title_key", info[0]);
				PageNavigator.navigate(view.getContext(), "1-21-33-0-1", in);
			}
		}
	}
}
