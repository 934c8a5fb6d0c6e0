/*
 * Dialog confirm handler that builds a special-user verify packet and sends it through the
 * activity's handler. The packet takes the input and content types of the account type chosen in
 * the activity's spinner, the typed account, the activity's id kind and the typed id number.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import com.wellebex.armo.sdk.common.busi.trade.stock.TradeSpecialUserVerifyPacket;
import com.wellebex.winner.model.AccountItem;
import com.wellebex.winner.network.TradeRequests;

/** Sends the holder's id number for the check that comes before the SMS code (28009). */
class SmsCodeListener implements DialogInterface.OnClickListener {
	final LoginActivity activity;
	final EditText idNumEdit;

	SmsCodeListener(LoginActivity activity, EditText idNumEdit) {
		this.activity = activity;
		this.idNumEdit = idNumEdit;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Expects the spinner to hold a selected AccountItem, because its fields are read directly
		// below.
		AccountItem item = (AccountItem) activity.accountTypeSpinner.getSelectedItem();
		TradeSpecialUserVerifyPacket packet = new TradeSpecialUserVerifyPacket();
		packet.setInfoByParam("input_content", item.inputContent);
		packet.setInfoByParam("content_type", item.contentType);
		packet.setInfoByParam("account_content", activity.accountEdit.getText().toString());
		packet.setInfoByParam("id_kind", activity.idKind);
		packet.setInfoByParam("id_no", idNumEdit.getText().toString());
		// The progress dialog opens before the send, and the request id returned by sendRequest is
		// kept on the activity.
		activity.progressDialog.show();
		activity.pendingRequestId = TradeRequests.sendRequest(packet, activity.handler);
	}
}
