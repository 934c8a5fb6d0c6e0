/*
 * Sets an InfoServiceAdapter on InfoServiceMainActivity's list and then calls onDataRefreshed, in
 * the same order as MainInfoAdapterSetter.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import com.wellebex.winner.application.hsactivity.info.adapter.InfoServiceAdapter;

class MainServiceAdapterSetter implements Runnable {
	final InfoServiceMainActivity activity;
	final InfoServiceAdapter adapter;

	MainServiceAdapterSetter(InfoServiceMainActivity activity, InfoServiceAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void run() {
		this.activity.infoListView.setAdapter(this.adapter);
		this.activity.onDataRefreshed();
	}
}
