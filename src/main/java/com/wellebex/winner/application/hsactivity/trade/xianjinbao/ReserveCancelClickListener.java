/*
 * Handles a row's cancel button by asking for confirmation. The confirm button goes to
 * ReserveCancelConfirmListener, which is given this listener and so can reach the activity and
 * validDate.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.app.AlertDialog;
import android.view.View;

import com.wellebex.stockwinner.fzzq.R;

class ReserveCancelClickListener implements View.OnClickListener
{
	final ReserveWithdrawActivity activity;
	/**
	 * The row's date with dashes removed, as built by ReserveListAdapter.
	 */
	String validDate;

	public ReserveCancelClickListener(ReserveWithdrawActivity activity, String validDate)
	{
		this.activity = activity;
		this.validDate = validDate;
	}
	
	private void showCancelDialog()
	{
		new AlertDialog.Builder(activity).setTitle("预约取消").setMessage("是否取消此预约?")
				.setPositiveButton(R.string.button_confirm, new ReserveCancelConfirmListener(this))
				.setNegativeButton(R.string.cancel_btn_text, null).create().show();
	}

	@Override
	public void onClick(View v)
	{
		showCancelDialog();
	}
}
