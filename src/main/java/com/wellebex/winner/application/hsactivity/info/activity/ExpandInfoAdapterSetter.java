/*
 * Installs an ExpandInfoAdapter on the list view of the listener's activity;
 * InfoSerialsNetListener posts it with runOnUiThread after an index query response.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import com.wellebex.winner.application.hsactivity.info.adapter.ExpandInfoAdapter;

class ExpandInfoAdapterSetter implements Runnable {
	final InfoSerialsNetListener owner;
	final ExpandInfoAdapter adapter;

	ExpandInfoAdapterSetter(InfoSerialsNetListener owner, ExpandInfoAdapter adapter) {
		this.owner = owner;
		this.adapter = adapter;
	}

	@Override
	public void run() {
		this.owner.activity.listView.setAdapter(this.adapter);
	}
}
