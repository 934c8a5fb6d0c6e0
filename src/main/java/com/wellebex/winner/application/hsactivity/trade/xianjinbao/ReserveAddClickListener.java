/*
 * Opens the reservation dialog from the add button. It first requests the available dates, then
 * inflates the dialog view, publishes its spinner on the activity and hands the amount field to
 * ReserveSubmitListener for the confirm button.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.wellebex.stockwinner.fzzq.R;

class ReserveAddClickListener implements View.OnClickListener
{
	final ReserveWithdrawActivity activity;
	
	ReserveAddClickListener(ReserveWithdrawActivity activity)
	{
		this.activity = activity;
	}
	
	protected void showReserveDialog()
	{
		// The date query goes out before the spinner exists. ReserveWithdrawHandler fills
		// whichever spinner daySpinner holds when the reply is handled.
		activity.loadReserveDates();

		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_reserve_withdraw_view, null);
		// Stored on the activity so the handler can set its adapter and ReserveSubmitListener can
		// read the chosen date.
		activity.daySpinner = (Spinner) view.findViewById(R.id.sp_reserve_withdraw_day);
		EditText editText = (EditText) view.findViewById(R.id.et_reserve_withdraw_money_amount);
		new AlertDialog.Builder(activity).setTitle("预约取款").setView(view)
				.setPositiveButton(R.string.button_confirm, new ReserveSubmitListener(this, editText))
				.setNegativeButton(R.string.cancel_btn_text, null).create().show();
	}

	@Override
	public void onClick(View v)
	{
		showReserveDialog();
	}
	
}
