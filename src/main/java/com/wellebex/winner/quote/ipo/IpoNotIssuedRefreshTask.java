/*
 * Runnable posted to the page handler that tells the not-issued adapter its items changed.
 */
package com.wellebex.winner.quote.ipo;

class IpoNotIssuedRefreshTask implements Runnable
{
	final IpoNotIssuedPage page;

	IpoNotIssuedRefreshTask(IpoNotIssuedPage page)
	{
		this.page = page;
	}

	@Override
	public void run()
	{
		page.adapter.notifyDataSetChanged();
	}
}
