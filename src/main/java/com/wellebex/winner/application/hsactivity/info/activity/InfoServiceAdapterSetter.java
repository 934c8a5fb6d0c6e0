/*
 * When run, sets the given InfoServiceAdapter on the list view of an InfoServiceListActivity,
 * replacing any adapter it had.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import com.wellebex.winner.application.hsactivity.info.adapter.InfoServiceAdapter;

class InfoServiceAdapterSetter implements Runnable {
	final InfoServiceListActivity activity;
	final InfoServiceAdapter adapter;

	InfoServiceAdapterSetter(InfoServiceListActivity activity, InfoServiceAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void run() {
		this.activity.listView.setAdapter(this.adapter);
	}
}
