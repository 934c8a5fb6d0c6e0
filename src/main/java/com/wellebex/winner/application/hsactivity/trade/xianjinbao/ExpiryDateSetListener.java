/*
 * Turns a picked date into the text of the date input.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/** Writes the date picked into the date input as yyyyMMdd. */
class ExpiryDateSetListener implements DatePickerDialog.OnDateSetListener
{
	final FundsReservePositionSetActivity activity;

	ExpiryDateSetListener(FundsReservePositionSetActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day)
	{
		// DatePicker months start at 0, hence month + 1; the fields are zero-padded to widths 4, 2
		// and 2, so month index 0 is written as 01.
		activity.dateEditText.setText(String.format("%04d%02d%02d", year, month + 1, day));
	}
}
