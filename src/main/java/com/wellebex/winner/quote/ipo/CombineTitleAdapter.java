/*
 * Renders CombineTitleItem rows into eight text cells plus a group header. The header appears only
 * on the first row of each run of rows with equal groups, so the list must already be ordered by
 * group for the sections to look contiguous. Row bodies are tagged with their position so a shared
 * click listener can find the row.
 */
package com.wellebex.winner.quote.ipo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.ColorUtils;

import java.util.List;

@SuppressLint("InflateParams")
public class CombineTitleAdapter extends TitleListAdapter
{
	private List<CombineTitleItem> combineItems;
	private View.OnClickListener rowClickListener;

	public CombineTitleAdapter(Context context)
	{
		super(context);
	}

	public void setClickListener(View.OnClickListener clickListener)
	{
		this.rowClickListener = clickListener;
	}

	public void setCombineItems(List<CombineTitleItem> combineItems)
	{
		this.combineItems = combineItems;
	}

	@Override
	public int getCount()
	{
		// With no list set the adapter reports zero rows, so getView is never asked for a
		// position.
		return combineItems == null ? 0 : combineItems.size();
	}

	@Override
	public Object getItem(int position)
	{
		return combineItems == null ? null : combineItems.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Inflates only when the list offers no recycled view; otherwise every cell below is
		// rebound, so nothing from the previous row survives.
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.combine_title_list_item, null);

		// Safe only because getCount returns zero while combineItems is null.
		CombineTitleItem item = combineItems.get(position);

		this.bindCell((TextView) convertView.findViewById(R.id.title_list_item_1), item.getColumn1());
		this.bindCell((TextView) convertView.findViewById(R.id.title_list_item_2), item.getColumn2());
		this.bindCell((TextView) convertView.findViewById(R.id.title_list_item_3), item.getColumn3());
		this.bindCell((TextView) convertView.findViewById(R.id.title_list_item_4), item.getColumn4());
		this.bindCell((TextView) convertView.findViewById(R.id.title_list_item_5), item.getColumn5());
		this.bindCell((TextView) convertView.findViewById(R.id.title_list_item_6), item.getColumn6());
		this.bindCell((TextView) convertView.findViewById(R.id.title_list_item_7), item.getColumn7());
		this.bindCell((TextView) convertView.findViewById(R.id.title_list_item_8), item.getColumn8());

		View title = convertView.findViewById(R.id.combine_title_layout);
		// A header shows when the group is non-null and either this is the first row or the
		// previous row's group differs by equals; for groups A, A, B the headers appear at
		// positions 0 and 2, and a null group never gets one.
		if (item.getGroup() != null && (position == 0 || !item.getGroup().equals(combineItems.get(position - 1).getGroup())))
		{
			((TextView) convertView.findViewById(R.id.combine_title)).setText(item.getGroup().toString());
			title.setVisibility(View.VISIBLE);
		} else
			title.setVisibility(View.GONE);

		View view = convertView.findViewById(R.id.title_list_items);
		// The position tag is how a click listener maps the tapped view back to its row.
		view.setTag(position);
		if (rowClickListener != null)
			view.setOnClickListener(rowClickListener);

		// The background is set on every bind from a color resource.
		convertView.setBackgroundColor(ColorUtils.getColor(R.color._ffffff));
		return convertView;
	}
}
