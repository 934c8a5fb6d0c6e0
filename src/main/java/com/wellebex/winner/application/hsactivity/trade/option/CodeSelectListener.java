/*
 * Reacts to a selection in an adapter view by reading the code field of the covered page. It sends
 * a stock query of type 4 through that page's handler only when that field is non-empty.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.network.TradeRequests;

class CodeSelectListener implements AdapterView.OnItemSelectedListener {
	final OptionCovered covered;

	CodeSelectListener(OptionCovered covered) {
		this.covered = covered;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// An empty code field sends nothing, so a selection made before a code is entered is
		// ignored.
		if(!TextUtils.isEmpty(covered.getEntrustPage().getFieldValue(EntrustField.code))){
			String code=covered.getEntrustPage().getFieldValue(EntrustField.code);
			TradeRequests.queryStock(covered.getHandler(), 4, code);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
