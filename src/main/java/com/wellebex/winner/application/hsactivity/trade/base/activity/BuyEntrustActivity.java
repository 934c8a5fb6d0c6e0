/*
 * Makes an order screen a buy: once the base screen has built its form, the buy type is set.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.os.Bundle;

/** An order screen that 买入s (entrust_bs "1"). */
public abstract class BuyEntrustActivity extends EntrustActivity {
	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		super.onCreateContent(savedInstanceState);
		// Must follow super, which finds the submit button that setBsType gives its caption.
		setBsType("1");
	}
}
