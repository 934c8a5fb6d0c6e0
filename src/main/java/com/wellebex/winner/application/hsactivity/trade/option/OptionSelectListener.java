/*
 * Handles selections from the contract and price-type spinners of an OptionEntrust page. It tells
 * the two apart by comparing parent with each spinner.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.network.TradeRequests;

/**
 * 合约与价格类型下拉框的选择监听
 */
class OptionSelectListener implements AdapterView.OnItemSelectedListener {
	final OptionEntrust entrust;

	OptionSelectListener(OptionEntrust entrust) {
		this.entrust = entrust;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// A contract selection moves codeInfoQuery to the chosen row, shows that row's option
		// name, and requests a real-time quote for its code with the entrust's stock type.
		if (parent == entrust.getEntrustPage().getSpinner(EntrustField.contract)) {
			// 填充合约名称，并查询代码信息
			entrust.codeInfoQuery.setIndex(position);
			entrust.getEntrustPage().setFieldValue(EntrustField.name, entrust.codeInfoQuery.getOptionName());
			CodeInfo stockInfo = new CodeInfo(entrust.codeInfoQuery.getOptionCode(), entrust.stockType);
			TradeRequests.queryRealTimeQuote(stockInfo, entrust.getHandler());
		} else if (parent == entrust.getEntrustPage().getSpinner(EntrustField.prop)) {
			// Price types 0 and 1 keep the price editable and re-query the contract. Position 2 or
			// higher locks the price field and writes that entry's text into it, e.g. position 3
			// fills in the fourth label.
			entrust.getEntrustPage().getEditView(EntrustField.price).setEnabled(parent.getSelectedItemPosition() < 2);
			if (parent.getSelectedItemPosition() >= 2) {
				entrust.getEntrustPage().getEditView(EntrustField.price).setText(parent.getSelectedItem().toString());
			} else {
				entrust.onEntrustViewAction(EntrustViewAction.QUERY_CONTRACT);
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
