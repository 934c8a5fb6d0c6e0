package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import com.wellebex.winner.application.hsactivity.base.callback.FieldKey;

/** Hands each new text of the product code to the quick take. */
class QuickTakeInputListener implements FieldKey
{
	final QuickTakeCashActivity activity;

	QuickTakeInputListener(QuickTakeCashActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s)
	{
		activity.onFundCodeChanged(s);
	}
}
