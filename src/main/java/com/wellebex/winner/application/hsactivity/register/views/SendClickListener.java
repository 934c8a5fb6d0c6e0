package com.wellebex.winner.application.hsactivity.register.views;

import android.view.View;

import com.wellebex.stockwinner.fzzq.R;

/**
 * An operator's send button: sends the registration SMS to that operator's number, then holds
 * the buttons for the protect time.
 */
class SendClickListener implements View.OnClickListener {
	final SMSRegisterView view;

	SendClickListener(SMSRegisterView view) {
		this.view = view;
	}

	@Override
	public void onClick(View button) {
		String[] info;
		switch (button.getId()) {
		case R.id.yd_send_btn:
			info = view.ydInfo;
			break;
		case R.id.lt_send_btn:
			info = view.ltInfo;
			break;
		case R.id.dx_send_btn:
			info = view.dxInfo;
			break;
		default:
			info = view.allInfo;
			break;
		}
		if (info != null) {
			view.sendSms(info[0], info[1]);
			view.startProtectTimers();
		}
	}
}
