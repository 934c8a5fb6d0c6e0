/*
 * Fills the price-type spinner of an OptionEntrust page with the list for the current contract's
 * exchange. Exchange type "2" gets extPriceTypeNames, and any other value gets priceTypeNames.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import android.widget.ArrayAdapter;

import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;

/**
 * 设置属性适配器的线程控制
 */
class PropAdapterRunnable implements Runnable {
	final OptionEntrust entrust;
	
	PropAdapterRunnable(OptionEntrust entrust){
		this.entrust=entrust;
	}

	@Override
	public void run() {
		// Reads whichever row codeInfoQuery currently points at, so the cursor must sit on a valid
		// row when this runs.
		if (entrust.codeInfoQuery.getExchangeType().equals("2")) {
			ArrayAdapter<String> priceTypeAdapter2 = new ArrayAdapter<String>(entrust.getContext(), android.R.layout.simple_spinner_item, entrust.extPriceTypeNames);
			priceTypeAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			entrust.getEntrustPage().setSpinnerAdapter(EntrustField.prop, priceTypeAdapter2);
		} else {
			ArrayAdapter<String> priceTypeAdapter1 = new ArrayAdapter<String>(entrust.getContext(), android.R.layout.simple_spinner_item, entrust.priceTypeNames);
			priceTypeAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			entrust.getEntrustPage().setSpinnerAdapter(EntrustField.prop, priceTypeAdapter1);
		}
	}
}
