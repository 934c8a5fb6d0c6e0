/*
 * For a reservation row, asks for a new amount in a dialog with a number field. On confirm it
 * sends function 511 with the activity's stock code, the row's valid date and the typed amount.
 * The request id is stored on the activity, and the reply goes to the activity's handler. Cancel
 * only closes the dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.network.TradeRequests;

/** Changes the amount of the row's reservation (511): the new amount is asked in a dialog. */
class ReserveChangeClickListener implements View.OnClickListener
{
	final ReserveWithdrawActivity activity;
	/**
	 * The row's date, which selects the reservation the change applies to.
	 */
	final String validDate;

	ReserveChangeClickListener(ReserveWithdrawActivity activity, String validDate)
	{
		this.activity = activity;
		this.validDate = validDate;
	}

	@Override
	public void onClick(View v)
	{
		// Each click makes a fresh field that accepts decimal numbers, so no text carries over
		// from an earlier dialog.
		final EditText amountEdit = new EditText(activity);
		amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		new AlertDialog.Builder(activity).setTitle("预约修改").setView(amountEdit)
				.setPositiveButton(R.string.button_confirm, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						activity.showProgress();
						TradePacket packet = new TradePacket(511);
						packet.setInfoByParam("stock_code", activity.stockCode);
						packet.setInfoByParam("valid_date", validDate);
						// The text is sent as typed with no check here, so an empty field goes out
						// as an empty string.
						packet.setInfoByParam("reserve_balance", amountEdit.getText().toString());
						// The new request id replaces any earlier one kept on the activity.
						activity.requestId = TradeRequests.sendRequest(packet, activity.handler, false);
					}
				}).setNegativeButton(R.string.cancel_btn_text, null).create().show();
	}
}
