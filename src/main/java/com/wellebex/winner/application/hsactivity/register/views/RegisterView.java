/*
 * Base layout for phone-number registration screens: it inflates the subclass layout, wires the
 * activation button and the phone watcher, and sends register and recommender requests through
 * MacsNetManager. Every reply returns to the shared RegisterHandler, which calls notifyEnd and
 * then handleNetworkEvent; that method picks a parser by function id. The send methods read the
 * phone field rather than the edit box, so submit or getPhone must refresh it before any request
 * goes out.
 */
package com.wellebex.winner.application.hsactivity.register.views;

import android.content.Context;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.customer.CustomerUserInfoAccomplishPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsRegOrActivePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.advert.encrypt.MobileEncryptor;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.watcher.AmountTextWatcher;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.config.ParamConfig;
import com.wellebex.winner.network.MacsNetManager;

/**
 * 基础的激活界面
 * Subclasses supply the layout and help text, and the layout must contain register_phone,
 * activation and register_info.
 */
public abstract class RegisterView extends LinearLayout {

	/** The phone field (register_phone). */
	protected EditText phoneEdit;
	/**
	 * The last phone text read by submit or getPhone; the senders and handleRegisterResponse use
	 * this copy, so text typed after sending is not what gets saved.
	 */
	private String phone;
	
	/**
	 * Stays null unless "reg_recommend" is set, so every use checks for null.
	 */
	protected EditText recommendEdit;
	
	private RegisterCallback listener;
	
	Context context = null;

	protected ParamConfig config;

	public RegisterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public RegisterView(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	
	
	private void initView() {
		this.config = WinnerApplication.getInstance().getParamConfig();
		// getLayoutId and getHelpText are called from this superclass constructor before subclass
		// fields are initialized, so overrides must not depend on those fields.
		this.inflate(this.getContext(), this.getLayoutId(), this);
		
		phoneEdit = (EditText) this.findViewById(R.id.register_phone);
		
		TelephonyManager phoneMgr = (TelephonyManager)this.getContext().getSystemService(Context.TELEPHONY_SERVICE);
		if(config.getBoolean("reg_recommend")) {
			findViewById(R.id.recommend_row).setVisibility(VISIBLE);
			recommendEdit = (EditText) this.findViewById(R.id.recommend_phone);
		}
		
		// activationClickListener and handler are field initializers, which run before the
		// constructor body, so they are already set here.
		this.findViewById(R.id.activation).setOnClickListener(activationClickListener);
		
		((TextView)this.findViewById(R.id.register_info)).setText(this.getHelpText());
		
		AmountTextWatcher textCheker = new AmountTextWatcher(1, 11);
		textCheker.addListener(new RegisterTextCallback(this));
		
		phoneEdit.addTextChangedListener(textCheker);
	}
	
	
	protected void hideView(int viewId) {
		this.findViewById(viewId).setVisibility(GONE);
	}
	
	
	/**
	 * Called only after RegisterHandler's error check passes; a null body shows a toast and
	 * nothing is parsed.
	 */
	protected void handleNetworkEvent(INetworkEvent event) {
		byte[] content = event.getMessageBody();

		if (content == null) {
			showMessage("无返回数据");
		}else{
			// 逐个注册包处理
			switch (event.getFunctionId()) {
			// 注册或激活的应答
			case 210:
				handleRegisterResponse(content);
				break;
			// 推荐人信息的应答
			case CustomerUserInfoAccomplishPacket.FUNCTION_ID:
				CustomerUserInfoAccomplishPacket packet = new CustomerUserInfoAccomplishPacket(content);
				if(packet.getErrorNo() != 0){
					showMessage("推荐人信息发送失败！");
				}
				break;
			}
		}
	}
	
	
	
	
	public void setRegisterListener(RegisterCallback listener) {
		this.listener = listener;
	}
	
	
	public void attachKeyBoard(MySoftKeyBoard keyBoard) {
		keyBoard.addEditText(phoneEdit);
		if(recommendEdit != null)
			keyBoard.addEditText(recommendEdit);
	}
	
	
	
	
	/**
	 * 发送注册
	 * 
	 * @param code 验证码，可为null
	 */
	protected void sendRegisterRequest(String code) {
		// Builds a request with action 2; a non-null code is also put in as the password with
		// customer "0", while null, as the base submit passes, sends only the phone and the device
		// ids.
		MacsRegOrActivePacket packet = new MacsRegOrActivePacket();
		packet.setActionIn(2L);
		
		if (code != null) {
			packet.setPwd(code);
			packet.setCustomer("0");
		}
		
		TelephonyManager phoneMgr = (TelephonyManager)this.getContext().getSystemService(Context.TELEPHONY_SERVICE);
		String imei = phoneMgr.getDeviceId();
		String imsi = phoneMgr.getSubscriberId();

		packet.setImei(imei);
		packet.setImsi(imsi);
		
        String clientVersion = WinnerApplication.getInstance().getParamConfig().getConfig("platfrom_full_name");
        packet.setClientVersion((TextUtils.isEmpty(clientVersion) ? "Aph" : clientVersion));
        packet.setVersion("5.5.1.26");
        
        // With "encrypt_for_tel" set to "1", the phone is encrypted and the packet is sent with
        // reserved "wt"/"true"; otherwise the plain number goes through sendPacket. In both cases
        // the reply goes to handler.
        if("1".equals(WinnerApplication.getInstance().getParamConfig().getConfig("encrypt_for_tel"))){
        	packet.setMobileTel(MobileEncryptor.encrypt(phone));
        	
    		MacsNetManager.sendPacketWithReserved(packet, handler, "wt","true");
        }else{
        	packet.setMobileTel(phone);
    		MacsNetManager.sendPacket(packet, handler);
        }
	}
	
	
	
	/**
	 * 处理注册的回应
	 * 
	 * @param content 应答数据
	 */
	protected void handleRegisterResponse(byte[] content) {
		MacsRegOrActivePacket packet = new MacsRegOrActivePacket(content);
		
		if (packet.getErrorNo() != 0) {
			// View.post runs the dialog on the UI thread, where it can be shown.
			RegisterView.this.post(new RegisterErrorDialog(this, packet));
		} else {
			// A success with no certificate changes nothing here and notifySuccess is not called;
			// VerifyCodeRegisterView reports that case.
			if (!TextUtils.isEmpty(packet.getCertificate())) {
				// 保存手机号、证书和注册状态
				WinnerApplication.getInstance().getRuntimeConfig().setConfig("user_telephone", phone);
				WinnerApplication.getInstance().getRuntimeConfig().setConfig("user_cert", packet.getCertificate());
				WinnerApplication.getInstance().getRuntimeConfig().setConfig("is_registed", "true");
				
				showMessage("激活成功！");
				this.notifySuccess();
			}
		}
	}
	
	
	
	/**
	 * 向用户显示文字
	 * 
	 * @param message 要显示的文字
	 */
	protected final void showMessage(String message) {
		StringUtils.showToast(message);
	}
	
	
	protected abstract String getHelpText();
	
	protected void onPhoneTextChanged(String text) {
	}

	protected abstract int getLayoutId();
	
	
	/**
	 * 处理注册事件
	 */
	protected void submit() {
		phone = this.phoneEdit.getText().toString();
		
		// Only the length is checked: 10 characters are rejected, and 11 or more pass.
		if (TextUtils.isEmpty(phone) || phone.length() < 11) {
			this.showMessage("手机号码输入不正确！");
		} else {
			// notifyStart comes before the sends, so onStart precedes the onEnd that
			// RegisterHandler fires for each reply.
			this.notifyStart();
			this.sendRegisterRequest(null);
			this.sendRecommendRequest();
		}
	}

	
	
	private View.OnClickListener activationClickListener = new ActivationClickListener(this);
	
	

	/**
	 * One handler receives both register and recommender replies, so when a recommender is given,
	 * each of the two replies calls notifyEnd.
	 */
	protected Handler handler = new RegisterHandler(this);
	
	
	protected final void notifyStart() {
		if(listener != null)
			listener.onStart();
	}
	

	protected final void notifyEnd() {
		if(listener != null)
			listener.onEnd();
	}
	
	
	protected final void notifySuccess() {
		if(listener != null)
			listener.onSuccess();
	}
	
	
	
	/**
	 * Besides returning the text, it refreshes the phone field that the send methods read.
	 */
	protected final String getPhone() {
		phone = this.phoneEdit.getText().toString();
		return phone;
	}
	
	
	
	
	/**
	 * Sends only when the recommender row exists and holds text, pairing that text with the phone
	 * field, so call it after the field has been refreshed.
	 */
	protected void sendRecommendRequest() {
		if(recommendEdit != null) {
			String recommend = this.recommendEdit.getText().toString();
			if(!TextUtils.isEmpty(recommend)) {

				CustomerUserInfoAccomplishPacket packet = new CustomerUserInfoAccomplishPacket();
				if("1".equals(WinnerApplication.getInstance().getParamConfig().getConfig("encrypt_for_tel"))){
					packet.setSalesMobile(MobileEncryptor.encrypt(recommend));
					packet.setMobileTel(MobileEncryptor.encrypt(phone));
					MacsNetManager.sendPacketWithReserved(packet, handler, "wt","true");
				}else{
					packet.setSalesMobile(recommend);
					packet.setMobileTel(phone);
		    		MacsNetManager.sendPacket(packet, handler);
				}
			}
		}
	}
}
