/*
 * Base for sell order screens: once the parent has built the content, the buy/sell type is fixed
 * to "2".
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.os.Bundle;

/** An order screen that 卖出s (entrust_bs "2"). */
public abstract class SellEntrustActivity extends EntrustActivity {
	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		super.onCreateContent(savedInstanceState);
		setBsType("2");
	}
}
