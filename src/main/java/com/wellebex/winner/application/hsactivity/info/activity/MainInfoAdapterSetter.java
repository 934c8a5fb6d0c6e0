/*
 * Sets an InfoServiceMainAdapter on InfoServiceMainActivity's list and then calls onDataRefreshed,
 * so the callback runs with the new adapter already in place.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import com.wellebex.winner.application.hsactivity.info.adapter.InfoServiceMainAdapter;

class MainInfoAdapterSetter implements Runnable {
	final InfoServiceMainActivity owner;
	final InfoServiceMainAdapter adapter;

	MainInfoAdapterSetter(InfoServiceMainActivity owner, InfoServiceMainAdapter adapter) {
		this.owner = owner;
		this.adapter = adapter;
	}

	@Override
	public void run() {
		this.owner.infoListView.setAdapter(this.adapter);
		this.owner.onDataRefreshed();
	}
}
