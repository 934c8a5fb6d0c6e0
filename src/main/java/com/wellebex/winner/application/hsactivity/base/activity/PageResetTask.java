/*
 * Runnable posted to the UI thread that scrolls the owner's list back to its first row.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

class PageResetTask implements Runnable {
	final QuoteEventHandler owner;

	PageResetTask(QuoteEventHandler owner) {
		this.owner = owner;
	}

	public void run() {
		this.owner.activity.pageListView
				.scrollToRow(0);
	}
}
