/*
 * Registers without typing a phone number. sendSms appends a random session token to the gateway
 * SMS, sends it and records it in the SMS content provider, then schedules up to three delayed
 * QuickRegisterThread runs. Each run is expected to call doQuickRegister, which sends a
 * MacsRegOrActivePacket carrying the token as the phone field along with device ids.
 * handleRegisterResponse counts replies: the first with error 0, a certificate and a phone shows
 * the success dialog and ignores later replies, and three failures show the error dialog.
 */
package com.wellebex.winner.application.hsactivity.register.views;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import android.os.Handler;
import com.wellebex.armo.sdk.common.busi.macs.MacsRegOrActivePacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.advert.encrypt.MobileEncryptor;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.MacsNetManager;

import java.util.UUID;

public class QuickRegisterView extends SMSRegisterView {
	
	/**
	 * Created lazily on the first sendSms and kept for the view's life, so resends carry the same
	 * token.
	 */
	private String sessionToken;
	/**
	 * Set by the first successful reply; it stops further scheduling and makes later replies be
	 * ignored.
	 */
	private boolean registered = false;
	private int retryCount = 0;
	private int maxRetries = 3;
	private Context hostContext = null;
    public QuickRegisterView(Context context) {
		super(context);
		hostContext = context;
	}

	public QuickRegisterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		hostContext = context;
	}
	
	private void insertSmsRecord(String phone, String message) {
		ContentValues values = new ContentValues();
		values.put("address", phone);
		values.put("body", message);
		//短信类型：2 为已发送
		values.put("type", "2");
		
		values.put("read", "1");
		// Runs on every successful send, so each resend adds its own record.
		hostContext.getContentResolver().insert(Uri.parse("content://sms/inbox"), values);
	}
	
	final void doQuickRegister() {
		MacsRegOrActivePacket packet = new MacsRegOrActivePacket();
		packet.setActionIn(4);
		TelephonyManager phoneMgr = (TelephonyManager)getContext().getSystemService(Context.TELEPHONY_SERVICE);
		String imei = phoneMgr.getDeviceId();
		String imsi = phoneMgr.getSubscriberId();
		packet.setImei(imei);
		packet.setImsi(imsi);
		String platform_full_name = WinnerApplication.getInstance().getParamConfig().getConfig("platfrom_full_name");
		if (TextUtils.isEmpty(platform_full_name)) {
			platform_full_name = "Aph";
		} 
		packet.setClientVersion(platform_full_name);
		packet.setVersion("5.5.1.26");
		String cryptType = WinnerApplication.getInstance().getParamConfig().getConfig("encrypt_for_tel");
		boolean encrypt = "1".equals(cryptType);
		// crypt mobile telphone
		if (encrypt) {
			// When "encrypt_for_tel" is "1", the token is encrypted and sent with the reserved
			// "wt"="true" pair; otherwise it is sent as plain text through the ordinary send.
			packet.setMobileTel(MobileEncryptor.encrypt(sessionToken));
			MacsNetManager.sendPacketWithReserved(packet, handler, "wt", "true");
		} else {
			packet.setMobileTel(sessionToken);
			MacsNetManager.sendPacket(packet, handler);
		}
	}
	
	@Override
	protected void initView() {
		super.initView();
		findViewById(R.id.phone_label).setVisibility(View.GONE);
		findViewById(R.id.register_phone).setVisibility(View.GONE);
		findViewById(R.id.recommend_row).setVisibility(View.GONE);
		findViewById(R.id.activation).setVisibility(View.GONE);
		allSendButton.setText(getResources().getString(R.string.reg_quick));
		// Replaces the parent's handler once the parent's setup has run, so replies reach this
		// class's register handling.
		handler = new QuickRegisterHandler(this);
	}
    
	@Override
  	protected void sendSms(final String gateEntry, final String sms) {
		// Reset before each send so a new attempt gets a full three replies before the error
		// dialog.
		retryCount = 0;
		try {		
			if (sessionToken == null) {
				// UUID text with its four dashes removed, leaving 32 hexadecimal characters.
				sessionToken = UUID.randomUUID().toString();
				sessionToken = sessionToken.replace("-", "");
			}
			String sms_content = sms + " " + sessionToken;
			//使用系统短信体进行发送
	        SmsManager sm = SmsManager.getDefault();
	        sm.sendTextMessage(gateEntry, null, sms_content, null, null);
	        //将短信插入系统数据库
	        insertSmsRecord(gateEntry, sms_content);
	        showMessage("短信发送完成");
		} catch (Exception e) {
			showMessage("短信发送失败");
			// A failed send schedules no register attempts.
			return;
		}
		
		String second = WinnerApplication.getInstance().getParamConfig().getConfig("reg_protect_time");
		int sleepTime = 30000;
		if (!StringUtils.isEmpty(second)) {
			// The value is in seconds; a non-numeric value throws NumberFormatException here,
			// outside the try block.
			sleepTime = Integer.parseInt(second) * 1000;
		}
		// All three posts happen at once, each with half the previous delay, so for an empty
		// setting they fire after 30000, 15000 and 7500 ms, the shortest first. For "20" they fire
		// after 20000, 10000 and 5000 ms.
		for (int attempt = 0; !registered && attempt < maxRetries; attempt++) {
			 new Handler().postDelayed(new QuickRegisterThread(this), sleepTime);
			 sleepTime = sleepTime / 2;
		}
	}

	@Override
	protected void handleRegisterResponse(byte[] data) {
		if (!registered) {
			// Every reply counts toward the limit, and replies after success are not counted.
			retryCount++;
			final MacsRegOrActivePacket rep = new MacsRegOrActivePacket(data);
			final long errorNo = rep.getErrorNo();
			if (errorNo == 0 && !TextUtils.isEmpty(rep.getCertificate()) && !TextUtils.isEmpty(rep.getMobileTel())) {
				registered = true;
				post(new QuickRegisterSuccessDialog(this, rep));
			} else {
				// Failures before the third show nothing, leaving the remaining scheduled attempts
				// to try again.
				if (retryCount >= maxRetries) {
					post(new QuickRegisterErrorDialog(this, rep));
				}
			}
		}
	}

	@Override
	protected String getHelpText() {
		return config.getConfig("reg_help_onekey");
	}

}
