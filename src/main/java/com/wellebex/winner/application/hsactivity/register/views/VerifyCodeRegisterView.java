/*
 * Two-step registration: requestVerifyCode sends a MacsRegOrActivePacket with action 1 so a code
 * is sent to the phone, and submit sends the register request with the typed code. Both replies
 * come back through the shared handler to handleNetworkEvent. The base class handles them first,
 * and this class adds a message when such a reply succeeds without a certificate. The get-code
 * button is enabled only while the phone text has exactly 11 characters.
 */
package com.wellebex.winner.application.hsactivity.register.views;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.wellebex.armo.sdk.common.busi.macs.MacsRegOrActivePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.CountdownHelper;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.advert.encrypt.MobileEncryptor;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.network.MacsNetManager;

/**
 * 获取验证码进行激活的界面
 * 
 */
public class VerifyCodeRegisterView extends RegisterView {

	public VerifyCodeRegisterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public VerifyCodeRegisterView(Context context) {
		super(context);
		initView();
	}

	private EditText verifyEdit;
	private Button getVerifyButton;

	private void initView() {

		getVerifyButton = (Button) this.findViewById(R.id.register_get_verify);
		getVerifyButton.setOnClickListener(getVerifyClickListener);

		verifyEdit = (EditText) this.findViewById(R.id.register_verify);
		// Sets the button's starting state from the current text, disabling it when the field is
		// empty.
		onPhoneTextChanged(this.getPhone());
	}

	private View.OnClickListener getVerifyClickListener = new GetVerifyClickListener(
			this);

	@Override
	protected String getHelpText() {
		return this.config.getConfig("reg_help");
	}

	final void requestVerifyCode() {
		String phone = this.getPhone();
		if (TextUtils.isEmpty(phone) || phone.length() < 11) {
			this.showMessage("手机号码输入不正确！");
		} else {
			String protectTime = WinnerApplication.getInstance()
					.getParamConfig().getConfig("reg_protect_time");
			// The countdown on the get-code button starts before the request is sent, whatever the
			// reply, and only for a non-empty numeric value other than "0".
			if (!StringUtils.isEmpty(protectTime)
					&& StringUtils.isNumeric(protectTime)  && !protectTime.equals("0")) {
				CountdownHelper.startCountdown(getVerifyButton, Integer
						.parseInt(protectTime), true);
			}

			MacsRegOrActivePacket packet = new MacsRegOrActivePacket();
			packet.setActionIn(1L);

			// send client version
			String clientVersion = WinnerApplication.getInstance().getParamConfig()
					.getConfig("platfrom_full_name");
			packet.setClientVersion((TextUtils.isEmpty(clientVersion) ? "Aph" : clientVersion));
			packet.setVersion("5.5.1.26");
			// send telephone information
			TelephonyManager phoneMgr = (TelephonyManager) this
					.getContext().getSystemService(Context.TELEPHONY_SERVICE);
			String imei = phoneMgr.getDeviceId();
			String imsi = phoneMgr.getSubscriberId();
			packet.setImei(imei);
			packet.setImsi(imsi);

			// When the recommender row exists, its text, which may be empty, goes into the packet
			// content.
			if(recommendEdit!= null) {
				packet.setContent(recommendEdit.getText().toString());
			}
			
			// Same phone rule as sendRegisterRequest: with "encrypt_for_tel" set to "1", the
			// number is encrypted and reserved "wt"/"true" is added.
			if("1".equals(WinnerApplication.getInstance().getParamConfig().getConfig("encrypt_for_tel"))){
				packet.setMobileTel(MobileEncryptor.encrypt(phone));
				MacsNetManager.sendPacketWithReserved(packet, handler,"wt","true");
			}else{
				packet.setMobileTel(phone);
				MacsNetManager.sendPacket(packet, handler);
			}
		}
	}

	@Override
	protected void handleNetworkEvent(INetworkEvent event) {
		// The base class handles the event first through its own function-id switch; this switch
		// only adds the code-sent message.
		super.handleNetworkEvent(event);
		switch (event.getFunctionId()) {
		case MacsRegOrActivePacket.FUNCTION_ID:
			MacsRegOrActivePacket packet = new MacsRegOrActivePacket(event
					.getMessageBody());
			// 没有证书的成功应答表示验证码已下发
			if (packet.getErrorNo() == 0L) {
				if (TextUtils.isEmpty(packet.getCertificate())) {
					showMessage("验证码已发送，请查收！");
				}
			}
			break;
		}

	}

	@Override
	public void attachKeyBoard(MySoftKeyBoard keyBoard) {
		super.attachKeyBoard(keyBoard);
		keyBoard.addEditText(verifyEdit);
	}

	@Override
	protected void onPhoneTextChanged(String text) {
		// Exactly 11 characters enable the button; 10 or 12 disable it, although submit accepts
		// 12.
		if (text.length() == 11) {
			getVerifyButton.setEnabled(true);
		} else {
			getVerifyButton.setEnabled(false);
		}
	}

	
	@Override
	protected int getLayoutId() {
		return R.layout.register_verify;
	}

	@Override
	protected void submit() {
		String phone = this.getPhone();

		// Same checks as ThirdPartyLoginView: the phone needs at least 11 characters and the code
		// must be non-empty before notifyStart and the sends.
		if (TextUtils.isEmpty(phone) || phone.length() < 11) {
			this.showMessage("手机号码输入不正确！");
		} else {
			String code = verifyEdit.getText().toString();
			if (TextUtils.isEmpty(code)) {
				showMessage("请输入验证码！");
			} else {
				this.notifyStart();
				this.sendRegisterRequest(code);
				this.sendRecommendRequest();
			}
		}
	}
}
