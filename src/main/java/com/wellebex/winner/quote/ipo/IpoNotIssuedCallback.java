/*
 * Opens the IPO stock detail screen for a tapped not-issued row, passing that row's raw JSON from
 * the page's response array as the "detail" extra; menu clicks do nothing.
 */
package com.wellebex.winner.quote.ipo;

import android.content.Intent;

class IpoNotIssuedCallback implements TitleListActionListener
{
	final IpoNotIssuedPage page;

	IpoNotIssuedCallback(IpoNotIssuedPage page)
	{
		this.page = page;
	}

	@Override
	public void onRowClicked(int position)
	{
		Intent intent = new Intent(page.getContext(), IPOStockDetailActivity.class);

		// A missing response or out-of-range position is printed and swallowed, so no screen
		// opens.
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
