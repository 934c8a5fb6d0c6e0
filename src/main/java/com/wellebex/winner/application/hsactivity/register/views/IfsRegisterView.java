/*
 * Drives a phone registration and login form over MacsNetManager. Requesting a code sends
 * IFSMsgCodeSendPacket; submitting a code sends IFSMsgCodeCheck. handleNetworkEvent then chains
 * each reply into the next packet: a code check is followed by a registration check and then
 * IFSRegister with the typed password. submit sends IFSLoginPacket, and its 831000 reply stores
 * the phone, password and a registered flag in runtime config before reporting success.
 */
package com.wellebex.winner.application.hsactivity.register.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.wellebex.armo.sdk.common.busi.ifs.register.IFSIsRegisterCheck;
import com.wellebex.armo.sdk.common.busi.ifs.register.IFSLoginPacket;
import com.wellebex.armo.sdk.common.busi.ifs.register.IFSMsgCodeCheck;
import com.wellebex.armo.sdk.common.busi.ifs.register.IFSMsgCodeSendPacket;
import com.wellebex.armo.sdk.common.busi.ifs.register.IFSRegister;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.CountdownHelper;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.network.MacsNetManager;

public class IfsRegisterView extends RegisterView {
	private EditText verifyCodeInput;
	private EditText passwordInput;
	private Button verifyButton;

	public IfsRegisterView(Context context) {
		super(context);
		initView();
	}

	public IfsRegisterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * Field initializers run after super() returns but before the constructor body, so this
	 * listener exists when initView attaches it.
	 */
	private OnClickListener clickListener = new IfsRegisterViewClickListener(this);

	/**
	 * 验证登陆
	 */
	final void submitVerifyCode() {
		// Phones shorter than 11 characters are rejected, while onPhoneTextChanged enables the
		// code button only at exactly 11.
		String phone = getPhone();
		if (TextUtils.isEmpty(phone) || phone.length() < 11) {
			showMessage("手机号码输入不正确！");
			return;
		} else if (TextUtils.isEmpty(verifyCodeInput.getText().toString())) {
			showMessage("验证码不能为空");
			return;
		} else if (TextUtils.isEmpty(passwordInput.getText().toString())) {
			showMessage("密码不能为空");
			return;
		}

		this.notifyStart();
		IFSMsgCodeCheck req = new IFSMsgCodeCheck();
		req.setMobileTel(phone);
		req.setMobileCode(verifyCodeInput.getText().toString());
		// Its reply, id 830007, triggers the registration check in handleNetworkEvent; the
		// password is read again later, when the IFSRegister packet is built.
		MacsNetManager.sendPacket(req, handler);
	}

	/**
	 * 请求验证码
	 */
	final void requestVerifyCode() {
		String phone = getPhone();
		if (TextUtils.isEmpty(phone) || phone.length() < 11) {
			showMessage("手机号码输入不正确！");
			return;
		}
		String second = WinnerApplication.getInstance().getParamConfig()
				.getConfig("reg_protect_time");
		// A positive numeric value starts a countdown on the button, for example "60" for 60
		// seconds. A blank, non-numeric or "0" value sends the request without one.
		if (!StringUtils.isBlank(second) && StringUtils.isNumeric(second) && !second.equals("0")) {
			CountdownHelper.startCountdown(verifyButton, Integer
					.parseInt(second), true);
		}
		this.notifyStart();
		IFSMsgCodeSendPacket msgSend = new IFSMsgCodeSendPacket();
		msgSend.setMobileTel(phone);
		msgSend.setOpStation(WinnerApplication.getInstance().getRuntimeConfig().getOpStation());
		MacsNetManager.sendPacket(msgSend, handler);
	}

	/**
	 * Called from both constructors; subclasses override it and must call super first, because the
	 * fields looked up here are needed by the other methods.
	 */
	protected void initView() {
		verifyButton = (Button) findViewById(R.id.register_get_verify);
		verifyButton.setOnClickListener(clickListener);
		findViewById(R.id.btn_register).setOnClickListener(clickListener);
		verifyCodeInput = (EditText) findViewById(R.id.register_verify);
		passwordInput = (EditText) findViewById(R.id.register_password);
		// Sets the button's initial enabled state from whatever phone text already exists.
		onPhoneTextChanged(getPhone());
		findViewById(R.id.recommend_row).setVisibility(View.GONE);
		findViewById(R.id.activation).setVisibility(View.GONE);
	}

	@Override
	protected void handleNetworkEvent(INetworkEvent event) {
		// The parent's handling runs before the function-specific steps below.
		super.handleNetworkEvent(event);
		switch (event.getFunctionId()) {
		// 发送验证码
			case 830005:
				StringUtils.showToast(getContext(), "验证码已发送，请查收！");
				break;
			// 验证验证码
			case 830007:
				// Code verified: the next step asks the server whether this phone is registered.
				IFSIsRegisterCheck checkRegister = new IFSIsRegisterCheck();
				checkRegister.setMobileTel(getPhone());
				MacsNetManager.sendPacket(checkRegister, handler);
				break;
			case 830101:
				// The registration check replied with 830101; registering uses the password read
				// at this moment, not at submit time.
				IFSRegister registerPacket = new IFSRegister();
				registerPacket.setMobileTel(getPhone());
				registerPacket.setPassword(passwordInput.getText().toString());
				registerPacket.setOpStation(WinnerApplication.getInstance().getRuntimeConfig().getOpStation());
				MacsNetManager.sendPacket(registerPacket, handler);
				break;
			case 830102:
				StringUtils.showToast(getContext(), "注册成功");

				break;
			case 831000:
				// Stored in runtime config under "user_telephone", "user_cert" and "is_registed"
				// before the success callback, so navigation after login already sees them.
				WinnerApplication.getInstance().getRuntimeConfig().setConfig("user_telephone", getPhone());
				WinnerApplication.getInstance().getRuntimeConfig().setConfig("user_cert", passwordInput.getText().toString());
				WinnerApplication.getInstance().getRuntimeConfig().setConfig("is_registed", "true");
				showMessage("登录成功！");
				this.notifySuccess();
				break;
		}
	}

	@Override
	public void attachKeyBoard(MySoftKeyBoard keyboard) {
		super.attachKeyBoard(keyboard);
		// Added after the parent's inputs so the keyboard also serves the code and password
		// fields.
		keyboard.addEditText(verifyCodeInput);
		keyboard.addEditText(passwordInput);
	}

	@Override
	protected void sendRegisterRequest(String code) {
		// The code argument plays no part here; the packet is built from the phone, the password
		// field and fixed type values.
		IFSLoginPacket login = new IFSLoginPacket();
		login.setInputContent("b");
		login.setAccountContent(getPhone());
		login.setContentType("0");
		login.setPassword(passwordInput.getText().toString());
		login.setPasswordType("3");
		login.setImageCode("666666");
		login.setOpStation(WinnerApplication.getInstance().getRuntimeConfig().getOpStation());
		MacsNetManager.sendPacket(login, handler);
	}

	@Override
	protected String getHelpText() {
		return config.getConfig("reg_help");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.register_ifs;
	}

	@Override
	protected void onPhoneTextChanged(String phone) {

		// Only exactly 11 characters enable the button; 10 or 12 disable it.
		if (phone.length() == 11) {
			verifyButton.setEnabled(true);
		} else {
			verifyButton.setEnabled(false);
		}
	}

	@Override
	protected void submit() {
		String phone = getPhone();
		if (TextUtils.isEmpty(phone) || phone.length() < 11) {
			showMessage("手机号码输入不正确！");
			return;
		} else if (TextUtils.isEmpty(passwordInput.getText().toString())) {
			showMessage("密码不能为空");
			return;
		}
		// Only the phone and password are validated here; no verification code is needed for the
		// login path.
		this.notifyStart();
		this.sendRegisterRequest("");
	}

}
