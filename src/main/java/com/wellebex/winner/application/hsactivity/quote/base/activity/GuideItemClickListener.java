/*
 * Handles taps on the quote guide tiles: the tapped view's tag holds a menu id, which is logged as
 * an analytics event when it is one of the listed ids and is then passed to PageNavigator to open
 * that page.
 */
package com.wellebex.winner.application.hsactivity.quote.base.activity;

import android.view.View;

import com.wellebex.winner.application.navigation.PageNavigator;
import com.umeng.analytics.MobclickAgent;

/**
 * 各个button点击事件，跳转到指定的界面
 */
class GuideItemClickListener implements View.OnClickListener {

	/**
	 * Serves as the analytics context and as the source page for navigation.
	 */
	final QuoteFuctionGuideActivity activity;

	GuideItemClickListener(QuoteFuctionGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//统计
		String menuId = (String) v.getTag();

		// A view with no tag does nothing; ids not listed below still navigate but log no event.
		if (menuId != null) {
			if(menuId.equals("1-8")){//指数
				MobclickAgent.onEvent(activity, "quitation_index");
			}else if (menuId.equals("1-9")) {
				MobclickAgent.onEvent(activity, "quitation_orde");
			}else if (menuId.equals("1-10")) {//板块
				MobclickAgent.onEvent(activity, "quitation_plate");
			}else if (menuId.equals("1-13")) { //期货
				MobclickAgent.onEvent(activity, "quitation_futures");
			}else if (menuId.equals("1-15")) {//外盘
				MobclickAgent.onEvent(activity, "quitation_outside");
			}else if (menuId.equals("1-27")) {//ST
				MobclickAgent.onEvent(activity, "quitation_st");
			}else if (menuId.equals("1-48")) {
				MobclickAgent.onEvent(activity, "quitation_stock_turn");
			}else if (menuId.equals("1-36")) {
				MobclickAgent.onEvent(activity, "quitation_ShanghaiTong");
			}else if (menuId.equals("1-35")) {//期权
				MobclickAgent.onEvent(activity, "quitation_options");
			}else if (menuId.equals("1-14")) {//港股
				MobclickAgent.onEvent(activity, "quitation_hk");
			}
			PageNavigator.navigate(activity, menuId);
		}
		
	}

}
