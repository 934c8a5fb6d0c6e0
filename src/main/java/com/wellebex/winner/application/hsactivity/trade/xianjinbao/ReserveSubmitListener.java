package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.content.DialogInterface;
import android.widget.EditText;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashReservedRegPacket;
import com.wellebex.winner.network.TradeRequests;

/**
 * Sends the reservation once the add dialog is confirmed. It reads the chosen date from the
 * activity's spinner and the amount from the dialog field, then sends a CashReservedRegPacket with
 * the activity's stockCode through the activity's handler.
 */
class ReserveSubmitListener implements DialogInterface.OnClickListener
{
	final ReserveAddClickListener addListener;
	final EditText amountEdit;
	
	ReserveSubmitListener(ReserveAddClickListener addListener, EditText amountEdit)
	{
		this.addListener = addListener;
		this.amountEdit = amountEdit;
	}
	
	private void submitReserve()
	{
		addListener.activity.showProgress();

		// The spinner's items are Strings from the 28413 reply. If no dates have arrived yet,
		// getSelectedItem returns null.
		String validDate = (String) addListener.activity.daySpinner.getSelectedItem();
		String reserveBalance = amountEdit.getText().toString();

		CashReservedRegPacket packet = new CashReservedRegPacket();
		packet.setValidDate(validDate);
		packet.setReserveBalance(reserveBalance);
		// stockCode is whatever was written last by the 7470 or 513 replies or by
		// ReserveListAdapter.
		packet.setStockCode(addListener.activity.stockCode);
		addListener.activity.requestId = TradeRequests.sendRequest(packet, addListener.activity.handler, false);
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// This listener is attached only to the confirm button, so no button check is needed.
		submitReserve();
	}
	
	
}
