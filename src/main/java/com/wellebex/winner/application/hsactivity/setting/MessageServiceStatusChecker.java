/*
 * Polls whether the message service is running. Once it has stopped, the disable_message_service
 * preference is re-enabled and its summary restored; while it runs, the check reposts itself on
 * statusHandler every 5000 ms.
 */
package com.wellebex.winner.application.hsactivity.setting;

import com.wellebex.winner.advert.StringUtils;

/**
 * 检测消息中心服务状态，未运行时恢复该设置项，否则5秒后再检测
 */
class MessageServiceStatusChecker implements Runnable {
	final UserSetActivity activity;

	MessageServiceStatusChecker(UserSetActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (!StringUtils.isServiceRunning(StringUtils.getMessageServiceName(),
				activity)) {
			activity.findPreference("disable_message_service").setEnabled(true);
			activity.findPreference("disable_message_service").setSummary(
					"是否禁用后台消息中心服务");
		} else {
			// Reposting this same instance keeps polling until the service stops.
			activity.statusHandler.postDelayed(this, 5000L);
		}
	}
}
