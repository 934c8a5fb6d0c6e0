package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import com.wellebex.winner.application.hsactivity.base.watcher.AmountTextWatcher;

/** Keeps the reserve's amount to an amount of money. */
class ReserveAmountWatcher extends AmountTextWatcher
{
	ReserveAmountWatcher(FundsReservePositionSetActivity activity)
	{
		super(2, 12);
	}
}
