/*
 * Shared click handler for TitleListAdapter. A view with id title_list_items is a row body whose
 * tag is its position; any other view is a menu button whose tag is row * 10 + menu index. Row
 * taps either toggle the menu or reach onRowClicked, and menu taps reach onItemClicked.
 */
package com.wellebex.winner.quote.ipo;

import android.view.View;

import com.wellebex.stockwinner.fzzq.R;

import java.util.List;

class TitleListClickListener implements View.OnClickListener
{
	final TitleListAdapter adapter;

	TitleListClickListener(TitleListAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		// Every view given this listener must carry an Integer tag, or the cast fails.
		int tag = (Integer) v.getTag();

		if (v.getId() == R.id.title_list_items)
		{
			List<IconItem> menuItems = adapter.items.get(tag).getMenuItems();
			// Rows with menu items toggle their menu, while rows without them pass the position to
			// onRowClicked.
			if (menuItems != null)
				adapter.toggleExpanded(tag);
			else
			{
				if (adapter.itemActionListener != null)
					adapter.itemActionListener.onRowClicked(tag);
			}
		} else
		{
			// 转换位置及序号
			int row = tag / 10;
			// Tag 32 decodes to row 3 and menu index 2.
			int menuIndex = tag % 10;

			TitleListItem item = adapter.items.get(row);

			// The listener gets the adapter, the tapped IconItem, and the decoded row and menu
			// index.
			if (adapter.itemActionListener != null)
				adapter.itemActionListener.onItemClicked(adapter, item.getMenuItems().get(menuIndex), row, menuIndex);
		}
	}
}
