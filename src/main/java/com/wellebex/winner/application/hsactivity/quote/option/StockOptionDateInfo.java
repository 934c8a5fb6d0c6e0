/*
 * Holds one row of the expiry date reply, with its exe_date, exp_date and num_date strings and the
 * owning detail activity.
 */
package com.wellebex.winner.application.hsactivity.quote.option;

public class StockOptionDateInfo { 
 
	
	public String expDate;
	public String exeDate;
	public String numDate;
	final StockOptionDetailListActivity owner;
	
	public StockOptionDateInfo(StockOptionDetailListActivity owner)
	{
		this.owner = owner;
	}
}
