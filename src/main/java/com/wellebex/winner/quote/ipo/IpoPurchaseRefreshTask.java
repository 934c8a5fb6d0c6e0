/*
 * Runnable posted to the page handler that refreshes the purchase list adapter after parsing.
 */
package com.wellebex.winner.quote.ipo;

class IpoPurchaseRefreshTask implements Runnable
{
	final IpoPurchasePage page;

	IpoPurchaseRefreshTask(IpoPurchasePage page)
	{
		this.page = page;
	}

	@Override
	public void run()
	{
		page.listAdapter.notifyDataSetChanged();
	}
}
