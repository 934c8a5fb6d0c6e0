/*
 * Opens the IPO stock detail screen for a tapped purchasable row, adding "is_purcahse" set to
 * "true" and the row's raw JSON as "detail"; menu clicks do nothing.
 */
package com.wellebex.winner.quote.ipo;

import android.content.Intent;

class IpoPurchaseCallback implements TitleListActionListener
{
	final IpoPurchasePage page;

	IpoPurchaseCallback(IpoPurchasePage page)
	{
		this.page = page;
	}

	@Override
	public void onRowClicked(int position)
	{
		Intent intent = new Intent(page.getContext(), IPOStockDetailActivity.class);
		intent.putExtra("is_purcahse", "true");

		// An out-of-range position or missing response is printed and swallowed, so nothing opens.
		try
		{
			intent.putExtra("detail", page.response.getJSONObject(position).toString());
			page.getContext().startActivity(intent);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClicked(TitleListAdapter adapter, IconItem item, int row, int menuIndex)
	{
	}
}
