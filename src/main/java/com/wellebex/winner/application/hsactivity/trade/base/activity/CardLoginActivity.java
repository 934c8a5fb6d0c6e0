package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.base.items.ImageAffix;
import com.wellebex.winner.network.TradeRequests;

/**
 * 体验卡登录 ("1-47"): the golden idea's experience card number and password, with the captcha
 * checked here (710106); the trade login, applying, activating and knowing a card are a tap away.
 */
public class CardLoginActivity extends TradeAbstractActivity {
	EditText experienceNoEdit;
	EditText experiencePwdEdit;
	EditText captchaEdit;
	ImageAffix captchaImage;
	private final CardLoginResultHandler handler = new CardLoginResultHandler(this);

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.card_login_activity);
		experienceNoEdit = (EditText) findViewById(R.id.accountedit);
		experiencePwdEdit = (EditText) findViewById(R.id.password);
		captchaEdit = (EditText) findViewById(R.id.safety_password);
		captchaImage = (ImageAffix) findViewById(R.id.captcha_view);
		View.OnClickListener buttons = new CardLoginButtonListener(this);
		for (int id : new int[] { R.id.login_btn, R.id.trade_login_btn, R.id.cancel_btn, R.id.captcha_reload,
				R.id.active_card, R.id.know_card, R.id.apply_card }) {
			findViewById(id).setOnClickListener(buttons);
		}
	}

	/** Checks the form and the captcha, then asks the card login. */
	void login() {
		if (experienceNoEdit.length() == 0 || experiencePwdEdit.length() == 0 || captchaEdit.length() == 0) {
			showMessage(getString(R.string.longin_invalid_dialog_text));
		} else if (!captchaEdit.getText().toString().equals(captchaImage.getCode())) {
			captchaEdit.setText("");
			captchaImage.invalidate();
			showMessage(getString(R.string.longin_invalid_captcha_text));
		} else {
			TradePacket packet = new TradePacket(710106);
			packet.setInfoByParam("experience_no", experienceNoEdit.getText().toString());
			packet.setInfoByParam("experience_pwd", experiencePwdEdit.getText().toString());
			showProgress();
			TradeRequests.sendRequest(packet, handler);
		}
	}

	/** The card is logged in: this screen is done. */
	void onLoginSuccess() {
		finish();
	}

	@Override
	public CharSequence getCustomTitle() {
		return "体验卡登录";
	}
}
