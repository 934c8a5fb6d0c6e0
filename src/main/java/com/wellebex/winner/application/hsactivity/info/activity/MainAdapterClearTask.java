/*
 * Posted to the UI thread by InfoServiceMainNetListener. It empties the main activity's list and
 * then tells the activity that the data was cleared.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

class MainAdapterClearTask implements Runnable {
	final InfoServiceMainNetListener owner;

	MainAdapterClearTask(InfoServiceMainNetListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.activity.infoListView.setAdapter(null);
		this.owner.activity.onDataCleared();
	}
}
