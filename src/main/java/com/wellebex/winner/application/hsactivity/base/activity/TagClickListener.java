/*
 * Handles clicks on views whose tag is a TradeItem: a few action strings send an analytics event,
 * then the item's target is stored on the activity, and the item is routed to a trade launch, to
 * page navigation by its action, or, when the action is null, to opening the stored target.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.View;

import com.wellebex.winner.advert.ActivityLauncher;
import com.wellebex.winner.application.navigation.PageNavigator;
import com.wellebex.winner.model.TradeItem;
import com.umeng.analytics.MobclickAgent;

/* 菜单项被点击时先记录统计事件，再按标记打开交易或跳转页面 */
class TagClickListener implements android.view.View.OnClickListener {
	final AbstractActivity activity;

	TagClickListener(AbstractActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// Every view using this listener must carry a TradeItem tag.
		TradeItem item = (TradeItem) view.getTag();
		if (item.getAction() != null) {

			if (item.getAction().equals("1-4")) {
				MobclickAgent.onEvent(this.activity, "index_homepage");
			} else if (item.getAction().equals("1-7")) {
				MobclickAgent.onEvent(this.activity, "index_optional");
			} else if (item.getAction().equals("1-21-31")) {
				MobclickAgent.onEvent(this.activity, "index_quotation");
			} else if (item.getAction().equals("1-21")) {
				MobclickAgent.onEvent(this.activity, "index_transaction");
			} else if (item.getAction().equals("1-52")) {
				MobclickAgent.onEvent(this.activity, "index_qyh");
			}
		}

		String action = item.getAction();
		// target is written before the checks below, so it changes even when isCurrentPage or
		// handleItemClick consumes the click.
		this.activity.target = item.getTarget();
		// Nothing below runs if isCurrentPage or handleItemClick consumes the item.
		if (!AbstractActivity.isCurrentPage(this.activity, item)
				&& !activity.handleItemClick(view, item)) {
			if ((action == null) || (!action.equals("trade"))) {
				if (action != null) {
					PageNavigator.navigate(this.activity, action);
				} else if (this.activity.target != null) {
					// Before opening, any progress indicator is dismissed and the open is logged;
					// onTargetOpened runs only after openTarget.
					AbstractActivity.dismissProgressOf(this.activity);
					AbstractActivity.logTargetOpened(this.activity,
							this.activity.target);
					activity.openTarget(this.activity.target);
					activity.onTargetOpened();
				}
			} else {
				ActivityLauncher.launchTrade(this.activity, item.getTradeParam());
			}
		}
	}
}
