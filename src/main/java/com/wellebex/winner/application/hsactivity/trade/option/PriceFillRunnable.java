/*
 * Sets the entrust page's price field to a price string fixed at construction whenever run. Later
 * changes elsewhere do not alter what it writes.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;

/**
 * 填充价格的线程控制
 */
class PriceFillRunnable implements Runnable{
	final OptionEntrust entrust;
	final String price;
	
	PriceFillRunnable(OptionEntrust entrust,String price){
		this.entrust=entrust;
		this.price=price;
	}

	@Override
	public void run() {
		entrust.getEntrustPage().setFieldValue(EntrustField.price, price);
	}
	
}
