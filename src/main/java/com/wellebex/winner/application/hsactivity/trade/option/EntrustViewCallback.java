/*
 * Callback for a T-report date choice. It stores the chosen legs on OptionEntrust and asks for
 * quotes on every call and put code they hold. Quote replies go to the entrust's network listener
 * and handler.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustLegItem;
import com.wellebex.winner.application.hsactivity.trade.items.TReportSelectCallback;
import com.wellebex.winner.network.TradeRequests;

import java.util.ArrayList;
import java.util.List;

/** A date of the T-report picked: its rows are the entrust's, and their legs' last prices (1039) are asked. */
class EntrustViewCallback implements TReportSelectCallback {
	final OptionEntrust entrust;

	EntrustViewCallback(OptionEntrust entrust) {
		this.entrust = entrust;
	}

	@Override
	public void onTypeSelected(String type, List<EntrustLegItem> report) {
		// Setting entries makes it non-null, which OptionNetworkListener requires before it
		// forwards pushed prices.
		entrust.entries = report;
		List<CodeInfo> codes = new ArrayList<CodeInfo>();
		for (EntrustLegItem item : report) {
			// A leg with both codes adds two entries, and a missing code is skipped, so the list
			// can be shorter than twice the number of legs.
			if (item.getCallCodeInfo() != null) {
				codes.add(item.getCallCodeInfo());
			}
			if (item.getPutCodeInfo() != null) {
				codes.add(item.getPutCodeInfo());
			}
		}
		TradeRequests.requestQuote(codes, new byte[] {49}, entrust.networkListener, entrust.getHandler());
	}
}
