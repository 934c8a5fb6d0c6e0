/*
 * Sends an agreement-set request when a dialog button is pressed, carrying fixed agreement type
 * and operation codes and the stock account read from the business's entrust page; the reply goes
 * to the business's handler.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgAgreementSet;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.network.TradeRequests;

class AgreementSignDialogListener implements DialogInterface.OnClickListener {
	final RZDXAgreementSignBusiness business;

	AgreementSignDialogListener(RZDXAgreementSignBusiness rzdxAgreementSignBusiness) {
		business = rzdxAgreementSignBusiness;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The which value is not checked, so any button wired to this listener sends the request.
		SZBjhgAgreementSet pk = new SZBjhgAgreementSet();
		pk.setAgreementType("093");
		pk.setOpType("2");
		pk.setStockAccount(business.getEntrustPage().getFieldValue(EntrustField.stockaccount));
		TradeRequests.sendRequest(pk, business.getHandler());
	}
}
