package com.wellebex.winner.application.hsactivity.help;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.navigation.PageNavigator;

/**
 * 拨号监听器。各个按钮的tag为号码
 * 
 */
class HelpCallListener implements View.OnClickListener {
	final HelpActivity activity;

	HelpCallListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String number = (String) view.getTag();
		// A null or empty tag shows a toast instead of dialling.
		if (TextUtils.isEmpty(number)) {
			StringUtils.showToast("号码为空");
			return;
		}
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ number));
		// Any exception while starting the call intent is caught and shown as a toast, so a click
		// never crashes the screen.
		try {
			PageNavigator.startActivity(activity,intent);
		} catch (Exception e) {
			StringUtils.showToast("拨号失败");
		}
	}
}
