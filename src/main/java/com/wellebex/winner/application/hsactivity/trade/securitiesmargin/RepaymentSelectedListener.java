package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.view.View;
import android.widget.AdapterView;

/** The kind of repayment: automatic (the oldest debt first) or of a contract chosen, whose list is then asked. */
class RepaymentSelectedListener implements AdapterView.OnItemSelectedListener {
	final XianJinHaiKuanActivity activity;

	RepaymentSelectedListener(XianJinHaiKuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.contractSpinner.setEnabled(position == 1);
		if (position == 1) {
			activity.queryContract("0");
		} else {
			activity.selectedSerialNo = null;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
