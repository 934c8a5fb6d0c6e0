package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.widget.CompoundButton;

/**
 * Long-term checked disables the expiry field; unchecked enables it. The field's text is left
 * unchanged either way.
 */
class AgreementStatusCheckListener implements CompoundButton.OnCheckedChangeListener
{
	
	final AgreementStatusActivity activity;


	AgreementStatusCheckListener(AgreementStatusActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (isChecked)
		{
			activity.expiryEdit.setEnabled(false);
		} else
		{
			activity.expiryEdit.setEnabled(true);
		}

	}

}
