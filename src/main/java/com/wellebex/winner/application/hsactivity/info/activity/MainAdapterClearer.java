/*
 * Detaches the adapter from InfoServiceMainActivity's list, then calls onDataCleared, in that
 * order.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

class MainAdapterClearer implements Runnable {
	final InfoServiceMainActivity activity;

	MainAdapterClearer(InfoServiceMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.infoListView.setAdapter(null);
		this.activity.onDataCleared();
	}
}
