package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.widget.CompoundButton;

import com.wellebex.winner.application.base.WinnerApplication;

/** The safety information's "show" box: whether it shows again after the next login. */
class RememberCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final LoginActivity activity;

	RememberCheckedListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		WinnerApplication.getInstance().getParamConfig().putString("trade_login_show_security_info", String.valueOf(isChecked));
	}
}
