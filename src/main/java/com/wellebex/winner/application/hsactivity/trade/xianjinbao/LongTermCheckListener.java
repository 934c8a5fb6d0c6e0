/*
 * Disables the expiry-date field while the long-term box is checked and enables it again when the
 * box is unchecked.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.widget.CompoundButton;

class LongTermCheckListener implements CompoundButton.OnCheckedChangeListener
{
	
	final FundsReservePositionSetActivity activity;


	LongTermCheckListener(FundsReservePositionSetActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// A disabled field gets no clicks, so the date picker cannot open. Its text is kept, but
		// showConfirmDialog ignores it while the box is checked.
		if (isChecked)
		{
			activity.expiryDateEdit.setEnabled(false);
		} else
		{
			activity.expiryDateEdit.setEnabled(true);
		}

	}

}
