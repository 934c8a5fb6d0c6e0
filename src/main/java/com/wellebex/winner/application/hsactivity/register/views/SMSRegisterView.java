/*
 * SMS-based registration: the "reg_no" config decides which operator send buttons appear and what
 * number and text each one sends. All buttons share SendClickListener, and startProtectTimers puts
 * the visible buttons on a countdown. This class's initView runs from its own constructors, after
 * RegisterView has inflated register_sms.
 */
package com.wellebex.winner.application.hsactivity.register.views;

import android.content.Context;
import android.telephony.SmsManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.CountdownHelper;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;

/**
 * 短信注册
 *
 */
public class SMSRegisterView extends RegisterView {

	protected Button allSendButton;
	private Button ydSendButton;
	private Button ltSendButton;
	private Button dxSendButton;
	
	//短信号码和短信内容
	String[]  ydInfo;
	/**
	 * Each array holds {number, content}, or stays null while its operator is not configured.
	 */
	String[]  ltInfo;
	String[]  dxInfo;
	String[]  allInfo;

	public SMSRegisterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public SMSRegisterView(Context context) {
		super(context);
		initView();
	}
	
	
	/**
	 * 解析配置 "类型:号码:内容"，以逗号分隔
	 */
	private void parseOperatorConfig() {
		String data = WinnerApplication.getInstance().getParamConfig().getConfig("reg_no");
		if(data != null && data.trim().length() > 0) {
			// Example: "1:111:abc,4:222:xyz" sets ydInfo to {"111","abc"} and allInfo to
			// {"222","xyz"}, shows those two buttons and hides the SMS tip.
			String[] operators = data.split(",");
			if(operators != null && operators.length > 0) {
				for(int i=0; i<operators.length; ++i) {
					String item = operators[i];
					String[] info = item.split(":");
					// Items without exactly three parts are skipped; split drops trailing empty
					// strings, so "2:111:" has two parts and is skipped.
					if(info == null || info.length != 3)
						continue;
					
					// Type "0" gives all three operators the same number and text, then breaks out
					// of the loop, so any items after it are ignored.
					if(info[0].equals("0")) {
						ydInfo = new String[2];
						ltInfo = new String[2];
						dxInfo = new String[2];

						
						for(int j=0; j<2; ++j) {
							ydInfo[j] = info[j+1];
							ltInfo[j] = info[j+1];
							dxInfo[j] = info[j+1];
						}
						ydSendButton.setVisibility(View.VISIBLE);
						ltSendButton.setVisibility(View.VISIBLE);
						dxSendButton.setVisibility(View.VISIBLE);
						break;
						
					} else {
						// Types 1 to 4 each fill one array; a later item of the same type
						// overwrites an earlier one, and other type values are ignored.
						if(info[0].equals("1")) {
							ydInfo = new String[2];
							for(int j=0; j<2; ++j) {
								ydInfo[j] = info[j+1];
							}
							
							ydSendButton.setVisibility(View.VISIBLE);
							
						}else if(info[0].equals("2")) {
							ltInfo = new String[2];
							for(int j=0; j<2; ++j) {
								ltInfo[j] = info[j+1];
							}
							
							ltSendButton.setVisibility(View.VISIBLE);
							
						} else if(info[0].equals("3")) {
							dxInfo = new String[2];
							for(int j=0; j<2; ++j) {
								dxInfo[j] = info[j+1];
							}
							dxSendButton.setVisibility(View.VISIBLE);
							
						} else if(info[0].equals("4")) {
							allInfo = new String[2];
							for(int j=0; j<2; ++j) {
								allInfo[j] = info[j+1];
							}
							allSendButton.setVisibility(View.VISIBLE);
							this.findViewById(R.id.regist_sms_tip).setVisibility(View.GONE);
						}
						
					}
				}
			}
		}
		
		// With nothing configured, the operator layout and the tip are hidden.
		if(ydInfo == null && ltInfo == null && dxInfo == null && allInfo==null) {
			this.findViewById(R.id.mobile_conpany_layout).setVisibility(View.GONE);
			this.findViewById(R.id.regist_sms_tip).setVisibility(View.GONE);
		}
	}
	
	
	
	/**
	 * 启动短信保护计时器
	 */
	final void startProtectTimers() {
		String protectString = WinnerApplication.getInstance().getParamConfig().getConfig("reg_protect_time");
		
		// Timers start only for a non-empty numeric value other than "0", and only on buttons that
		// the config made visible.
		if (!StringUtils.isEmpty(protectString) && StringUtils.isNumeric(protectString) && !protectString.equals("0")) {
			if (ydSendButton != null && ydSendButton.getVisibility() == View.VISIBLE)
				CountdownHelper.startCountdown(ydSendButton, Integer.parseInt(protectString), true);
			if (ltSendButton != null && ltSendButton.getVisibility() == View.VISIBLE)
				CountdownHelper.startCountdown(ltSendButton, Integer.parseInt(protectString), true);
			if (dxSendButton != null && dxSendButton.getVisibility() == View.VISIBLE)
				CountdownHelper.startCountdown(dxSendButton, Integer.parseInt(protectString), true);
			if (allSendButton != null && allSendButton.getVisibility() == View.VISIBLE)
				CountdownHelper.startCountdown(allSendButton, Integer.parseInt(protectString), true);
		}
	}

	/**
	 * 初始化视图
	 */
	protected void initView() {
		
		// The buttons are looked up before parseOperatorConfig sets their visibility;
		// sendClickListener is already set, because field initializers run before the constructor
		// body.
		ydSendButton = (Button) this.findViewById(R.id.yd_send_btn);
		ltSendButton = (Button) this.findViewById(R.id.lt_send_btn);
		dxSendButton = (Button) this.findViewById(R.id.dx_send_btn);
		allSendButton = (Button) this.findViewById(R.id.all_send_btn);
		
		ydSendButton.setOnClickListener(sendClickListener);
		ltSendButton.setOnClickListener(sendClickListener);
		dxSendButton.setOnClickListener(sendClickListener);
		allSendButton.setOnClickListener(sendClickListener);
		parseOperatorConfig();
	}
	
	
	/**
	 * 发送一条短信
	 * 
	 * @param address 短信号码
	 * @param content 短信内容
	 */
	protected void sendSms(String address, String content) {
		try {
			SmsManager smsManager = SmsManager.getDefault();
			// No sent or delivery intents are passed, so the success toast only means the call
			// returned without throwing.
			smsManager.sendTextMessage(address, null, content, null, null);

			showMessage("短信发送完成");

		} catch (Exception e) {
			// Any exception, such as a missing SMS permission, shows the failure toast.
			showMessage("短信发送失败");
		}
	}

	@Override
	protected String getHelpText() {
		return this.config.getConfig("reg_help_sms");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.register_sms;
	}
	
	
	private View.OnClickListener sendClickListener = new SendClickListener(this);
}
