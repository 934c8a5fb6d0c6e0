/*
 * Base list adapter for rows of up to eight cells, bound in four pairs, each row with an optional
 * expandable menu of icon buttons. setItems supplies the rows and sizes one expanded flag per row.
 * Taps on a row body or a menu button all go to one TitleListClickListener, which decodes the view
 * tags set in getView and createMenuCell and then toggles expansion or calls the
 * TitleListActionListener. Subclasses reuse bindCell and the context.
 */
package com.wellebex.winner.quote.ipo;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.ColorUtils;

import java.util.List;

public class TitleListAdapter extends BaseAdapter
{
	List<TitleListItem> items;
	/**
	 * When true, opening one row's menu closes any other.
	 */
	private boolean singleExpand = true;
	/**
	 * One flag per item, rebuilt by setItems; getView and toggleExpanded need it sized to the
	 * current list.
	 */
	private boolean[] expanded;
	TitleListActionListener itemActionListener;
	private LinearLayout.LayoutParams dividerParams;
	private TitleColumns columns;

	protected Context context;
	/**
	 * Stays 0 until getView inflates its first row and sets it to 4, after which all four cell
	 * pairs are bound.
	 */
	private int columnCount = 0;

	public TitleListAdapter(Context context)
	{
		this.context = context;
		// Every menu divider shares these params: 1 pixel wide, full height, with 4 pixels of
		// margin above and below.
		dividerParams = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
		dividerParams.setMargins(0, 4, 0, 4);
	}

	public TitleColumns getColumns()
	{
		return columns;
	}

	/**
	 * One listener instance serves every row body and menu button.
	 */
	private View.OnClickListener clickListener = new TitleListClickListener(this);

	/**
	 * In single mode, from [F, T, F] toggling 2 gives [F, F, T] and toggling 1 gives all false;
	 * otherwise only the one flag flips. The position must be within the current list.
	 */
	public void toggleExpanded(int position)
	{
		if (singleExpand)
		{
			for (int i = 0; i < expanded.length; i++)
				expanded[i] = (i == position) && !expanded[i];
		} else
			expanded[position] = !expanded[position];

		notifyDataSetChanged();
	}

	/**
	 * A null info hides the cell. Otherwise a text color or size of -1 leaves it unchanged,
	 * and any other value is applied as the color or size.
	 */
	protected void bindCell(TextView cell, ListColumnInfo info)
	{
		if (cell == null)
			return;

		if (info == null)
			cell.setVisibility(View.GONE);
		else
		{
			cell.setVisibility(View.VISIBLE);
			cell.setText(info.getName());

			if (info.getTextColor() != -1)
				cell.setTextColor(info.getTextColor());
			if (info.getTextSize() != -1)
				cell.setTextSize(info.getTextSize());
		}
	}

	public void setItemActionListener(TitleListActionListener itemActionListener)
	{
		this.itemActionListener = itemActionListener;
	}

	public void setColumns(TitleColumns columns)
	{
		this.columns = columns;
	}

	public void setItems(List<TitleListItem> items)
	{
		this.items = items;
		// A null list yields zero rows and an empty flag array.
		expanded = new boolean[items == null ? 0 : items.size()];
	}

	@Override
	public int getCount()
	{
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Ids are positions, so they are not stable across setItems calls.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			if (columnCount == 0)
				columnCount = 4;

			convertView = LayoutInflater.from(context).inflate(R.layout.title_list_item, null);
		}

		// Relies on items being set, which holds because getCount is zero otherwise.
		TitleListItem item = items.get(position);
		// Each pair of cells sits in its own column container, which is hidden when columnCount
		// does not reach it.
		if (columnCount > 0)
		{
			bindCell((TextView) convertView.findViewById(R.id.title_list_item_1), item.getColumn1());
			bindCell((TextView) convertView.findViewById(R.id.title_list_item_2), item.getColumn2());
		} else
			convertView.findViewById(R.id.title_list_item_column_1).setVisibility(View.GONE);

		if (columnCount > 1)
		{
			bindCell((TextView) convertView.findViewById(R.id.title_list_item_3), item.getColumn3());
			bindCell((TextView) convertView.findViewById(R.id.title_list_item_4), item.getColumn4());
		} else
			convertView.findViewById(R.id.title_list_item_column_2).setVisibility(View.GONE);

		if (columnCount > 2)
		{
			bindCell((TextView) convertView.findViewById(R.id.title_list_item_5), item.getColumn5());
			bindCell((TextView) convertView.findViewById(R.id.title_list_item_6), item.getColumn6());
		} else
			convertView.findViewById(R.id.title_list_item_column_3).setVisibility(View.GONE);

		if (columnCount > 3)
		{
			bindCell((TextView) convertView.findViewById(R.id.title_list_item_7), item.getColumn7());
			bindCell((TextView) convertView.findViewById(R.id.title_list_item_8), item.getColumn8());
		} else
			convertView.findViewById(R.id.title_list_item_column_4).setVisibility(View.GONE);

		((ImageView) convertView.findViewById(R.id.title_list_stamp)).setImageDrawable(item.getStamp());
		View itemsView = convertView.findViewById(R.id.title_list_items);
		// The click listener reads this tag as the row position.
		itemsView.setTag(position);
		itemsView.setOnClickListener(clickListener);

		// 设置菜单项
		LinearLayout main = (LinearLayout) convertView.findViewById(R.id.title_list_menu_content);
		// A recycled view still holds the previous row's menu cells, so they are cleared first.
		main.removeAllViews();

		List<IconItem> menuItems = item.getMenuItems();

		if (menuItems != null)
		{
			for (int i = 0; i < menuItems.size(); i++)
			{
				// A divider goes before every cell except the first, so n menu items get n - 1
				// dividers.
				if (i > 0)
				{
					View divider = new View(context);
					divider.setLayoutParams(dividerParams);
					divider.setBackgroundResource(R.drawable.dash_line_vertical);
					main.addView(divider);
				}

				main.addView(createMenuCell(position, menuItems.get(i), i));
			}
		}

		// The menu area follows the row's expanded flag on each bind.
		convertView.findViewById(R.id.title_list_menu).setVisibility(expanded[position] ? View.VISIBLE : View.GONE);

		// The parent must be a ListView, and its divider drawable is reset on every bind.
		ListView listView = (ListView) parent;
		listView.setDivider(context.getResources().getDrawable(R.drawable.list_div));
		// When an expanded row is the last visible one and the parent's scrollY is 0, setSelection
		// moves the list to that row.
		if (listView.getLastVisiblePosition() == position && expanded[position] && parent.getScrollY() == 0)
			listView.setSelection(position);

		convertView.setBackgroundColor(Color.WHITE);
		return convertView;
	}

	/**
	 * Each cell takes an equal share of the menu width through a zero width and a weight of 1.
	 */
	private View createMenuCell(int position, IconItem iconItem, int index)
	{
		LinearLayout layout = new LinearLayout(context);
		layout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

		layout.setGravity(Gravity.CENTER);

		Button button = new Button(context);
		button.setText(iconItem.getName());
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		button.setCompoundDrawablesWithIntrinsicBounds(null, iconItem.getIcon(), null, null);
		button.setOnClickListener(clickListener);
		// Encodes row and menu index in one tag, so row 3, item 2 gives 32; decoding by 10 only
		// works while a row has at most ten menu items.
		button.setTag(position * 10 + index);
		button.setTextColor(Color.BLACK);
		button.setBackgroundColor(ColorUtils.getColor(R.color.skin2_home_mystock_updownpercent_color));
		button.setPadding(0, 0, 0, 0);
		// The button reuses the cell's own layout params.
		layout.addView(button, layout.getLayoutParams());

		return layout;
	}
}
