/*
 * Keeps the entrust view's newMoney widget enabled only while the checkbox this listener is
 * attached to is checked, and disables it otherwise.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.widget.CompoundButton;

class AgreementEnableListener implements CompoundButton.OnCheckedChangeListener
{
	final XYRAgreementSignEntrustView view;

	AgreementEnableListener(XYRAgreementSignEntrustView entrustView)
	{
		view = entrustView;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		view.newMoney.setEnabled(isChecked);
	}
}
