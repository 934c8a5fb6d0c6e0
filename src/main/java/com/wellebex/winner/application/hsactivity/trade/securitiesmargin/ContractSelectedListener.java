/*
 * Keeps the chosen contract in step with the contract spinner: each selection moves the shared
 * contracts packet to the selected row and copies that row's serial number to the activity, where
 * the repayment reads it.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/** The contract chosen: its serial number is the one the repayment names. */
class ContractSelectedListener implements AdapterView.OnItemSelectedListener {
	final XianJinHaiKuanActivity activity;
	final TablePacket contracts;

	ContractSelectedListener(XianJinHaiKuanActivity activity, TablePacket contracts) {
		this.activity = activity;
		this.contracts = contracts;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		contracts.setIndex(position);
		activity.selectedSerialNo = contracts.getInfoByParam("serial_no");
	}

	/**
	 * Clearing the spinner keeps the last serial number.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
