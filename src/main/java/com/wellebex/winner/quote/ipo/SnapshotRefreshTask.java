/*
 * Runnable that refreshes the not-issued page's adapter after SnapshotResponseHandler has
 * rewritten the quote columns.
 */
package com.wellebex.winner.quote.ipo;

class SnapshotRefreshTask implements Runnable
{
	final SnapshotResponseHandler handler;

	SnapshotRefreshTask(SnapshotResponseHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public void run()
	{
		handler.page.adapter.notifyDataSetChanged();
	}
}
