/*
 * On a contract pick, clears the form's inputs and, when the converted-amount view exists, shows
 * the chosen contract's base amount scaled by its ratio.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.advert.StringUtils;

class DanbaoItemSelectedListener implements android.widget.AdapterView.OnItemSelectedListener
{
	final RZDXStockDanbaoActivity activity;

	DanbaoItemSelectedListener(RZDXStockDanbaoActivity owner)
	{
		activity = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
	{
		activity.clearInputs();
		if (activity.convertedAmountView != null)
		{
			double amount;
			// Every list is read at getSelectedItemPosition rather than the position argument.
			// Scaling needs both ratio parts to differ from the string "0": base 1000, numerator 3
			// and denominator 2 give 1000 * 3 / 2 = 1500, while a "0" in either part keeps 1000.
			// Non-numeric text makes parseDouble throw NumberFormatException.
			if (!(activity.ratioNumerators.get(activity.contractSpinner.getSelectedItemPosition())).equals("0") && !(activity.ratioDenominators.get(activity.contractSpinner.getSelectedItemPosition())).equals("0"))
			{
				amount = Double.parseDouble(activity.baseAmounts.get(activity.contractSpinner.getSelectedItemPosition())) * Double.parseDouble(activity.ratioNumerators.get(activity.contractSpinner.getSelectedItemPosition())) / Double.parseDouble(activity.ratioDenominators.get(activity.contractSpinner.getSelectedItemPosition()));
			}
			else
			{
				amount = Double.parseDouble(activity.baseAmounts.get(activity.contractSpinner.getSelectedItemPosition()));
			}
			activity.convertedAmountView.setText(StringUtils.formatDecimal(amount));
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView)
	{
	}
}
