/*
 * Chooses the first page after the splash screen and finishes the activity. When show_type_home is
 * 3, it goes straight to page 1-4, and a first run goes to page 1. A registered user, or any user
 * when is_forbidden_reg is set, requests messages and then goes to trading or page 1-4. Everyone
 * else goes to registration page 1-3, with next_activity_id naming the page to open afterwards.
 */
package com.wellebex.winner.application.hsactivity.splash;

import android.content.Intent;

import com.wellebex.winner.advert.ActivityLauncher;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.navigation.PageNavigator;
import com.wellebex.winner.application.hsactivity.message.MessageCenter;

class SplashNavigationTask implements Runnable {
	final SplashActivity activity;
	
	SplashNavigationTask(SplashActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		if (3 == activity.app.getParamConfig().getInt("show_type_home")) {
			activity.postStatus("启动主页...");
			PageNavigator.navigate(activity, "1-4");
			activity.finish();
		} else {
			if (SplashActivity.firstRun) {
				PageNavigator.navigate(activity, "1");
				activity.finish();
				// Messages are requested when the user is activated or registration is forbidden.
				if ((!activity.app.getRuntimeConfig().isActivated() && activity.app.getParamConfig().getBoolean(
						"is_forbidden_reg")) || activity.app.getRuntimeConfig().isActivated())
					MessageCenter.requestMessages(activity, activity.handler);
			} else if (activity.app.getParamConfig().getBoolean("is_forbidden_reg")
					|| "true".equals(activity.app.getRuntimeConfig().getConfig("is_registed"))) {
				// An empty stored phone number is filled from getLocalPhoneNumber before messages
				// are requested.
				if (StringUtils.isEmpty(activity.app.getRuntimeConfig().getConfig(
						"user_telephone"))) {
					activity.app.getRuntimeConfig().setConfig("user_telephone",
							activity.app.getRuntimeConfig().getLocalPhoneNumber());
				}
				
				MessageCenter.requestMessages(activity, activity.handler);
				if (activity.app.getTradeConfig().isTradeHome()) {
					activity.postStatus("启动交易...");
					ActivityLauncher.launchTrade(activity);
				} else {
					activity.postStatus("启动主页...");
					PageNavigator.navigate(activity, "1-4");
				}
				activity.finish();
			} else {
				activity.postStatus("启动注册页面...");
				Intent intent = new Intent();
				if (activity.app.getTradeConfig().isTradeHome())
					intent.putExtra("next_activity_id", "1-21-1");
				else
					intent.putExtra("next_activity_id", "1-4");
				PageNavigator.navigate(activity, "1-3", intent);
				activity.finish();
			}
		}
	}
}
