package com.wellebex.winner.application.hsactivity.register.views;

import android.view.View;

/** Asks the server to send a verify code to the phone typed. */
class GetVerifyClickListener implements View.OnClickListener {
	final VerifyCodeRegisterView view;

	GetVerifyClickListener(VerifyCodeRegisterView view) {
		this.view = view;
	}

	@Override
	public void onClick(View button) {
		view.requestVerifyCode();
	}
}
