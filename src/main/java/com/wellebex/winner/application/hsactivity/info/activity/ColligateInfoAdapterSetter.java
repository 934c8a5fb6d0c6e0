/*
 * Installs a ColligateInfoAdapter on the list view of the listener's activity;
 * InfoSerialsNetListener posts it with runOnUiThread, so the swap happens on the UI thread.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import com.wellebex.winner.application.hsactivity.info.adapter.ColligateInfoAdapter;

class ColligateInfoAdapterSetter implements Runnable {
	final InfoSerialsNetListener owner;
	final ColligateInfoAdapter adapter;

	ColligateInfoAdapterSetter(InfoSerialsNetListener owner, ColligateInfoAdapter adapter) {
		this.owner = owner;
		this.adapter = adapter;
	}

	@Override
	public void run() {
		this.owner.activity.listView.setAdapter(this.adapter);
	}
}
