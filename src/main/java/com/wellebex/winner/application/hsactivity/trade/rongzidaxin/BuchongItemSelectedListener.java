/*
 * On a spinner pick, shows the contract detail and date-back text stored at that position in the
 * activity's lists, then asks the activity to refresh through onPageReady if a stock code has been
 * entered.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.view.View;
import android.widget.AdapterView;

class BuchongItemSelectedListener implements android.widget.AdapterView.OnItemSelectedListener
{
	final RZDXStockBuchongZhiyaActivity activity;

	BuchongItemSelectedListener(RZDXStockBuchongZhiyaActivity owner)
	{
		activity = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
	{
		activity.contractDetailView.setText(activity.contractDetailList.get(position));
		activity.dateBackView.setText(activity.dateBackList.get(position));
		// With an empty code only the two text fields change.
		if (activity.codeEdit.getText().toString().length() > 0)
		{
			activity.onPageReady();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView)
	{
	}
}
