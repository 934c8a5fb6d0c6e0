/*
 * Binds an AdapterView to InfoServiceMainActivity, which keeps all item click handling in its
 * onInfoItemClick method.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards every tap unchanged to the activity's onInfoItemClick.
 */
class InfoServiceMainItemClickListener implements
    AdapterView.OnItemClickListener {
final InfoServiceMainActivity activity;

InfoServiceMainItemClickListener(InfoServiceMainActivity activity) {
	this.activity = activity;
}

@Override
public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	this.activity.onInfoItemClick(parent, view, position, id);
}
}
