/*
 * Handles taps on the buttons inside BottomMenuView's "more" popup. Each case logs an analytics
 * event, opens the matching page for the view's current stock and dismisses the popup. It reads
 * the view's package fields stock, perHand, context and morePopup, so updateStock must have set a
 * stock before any popup button is pressed.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.ActivityLauncher;
import com.wellebex.winner.application.navigation.PageNavigator;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.quote.tick.ChengjiaomingxiActivity;
import com.umeng.analytics.MobclickAgent;

class BottomMenuListener implements View.OnClickListener {

	final BottomMenuView menuView;

	BottomMenuListener(BottomMenuView menuView) {
		this.menuView = menuView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.widget_menu_mingxi:
			MobclickAgent.onEvent(menuView.context, "stock_details");
			// A nonzero lot size takes the launcher's tick-detail path. At zero, the tick-detail
			// activity is started through the page navigator, with the stock, a fixed site tag and
			// the zero lot size as extras.
			if (menuView.perHand!=0){
				ActivityLauncher.openTickDetail((Activity) menuView.getContext(), menuView.stock);
			}else{
				Intent intent = new Intent(menuView.getContext(), ChengjiaomingxiActivity.class);
				intent.putExtra("stock_key", menuView.stock);
				intent.putExtra("info_site", "FA");
				intent.putExtra("per_hand", menuView.perHand);
				PageNavigator.navigate(menuView.getContext(),
						"1-6-4",
						intent);
			}
			menuView.morePopup.dismiss();
			break;
		case R.id.widget_menu_guanlianbankuai:
			MobclickAgent.onEvent(menuView.context, "stock_plate");
			ActivityLauncher.openRelatedPlate((Activity) menuView.getContext(), menuView.stock);
			menuView.morePopup.dismiss();
			break;
		case R.id.widget_menu_zijinliu:
			MobclickAgent.onEvent(menuView.context, "stock_moneyflow");
			ActivityLauncher.openMoneyFlow((Activity) menuView.getContext(), menuView.stock);
			menuView.morePopup.dismiss();
			break;
		case R.id.widget_menu_guanlianzixun:
			MobclickAgent.onEvent(menuView.context, "stock_information");
			// The configured source list is comma separated. The first entry starting with "3X"
			// appends that tag to the launcher's existing info-source flag, and the loop stops
			// there. With no match, the flag is left as it is before the info page opens.
			String[] infoSources = (WinnerApplication.getInstance().getParamConfig()
					.getConfig("information_source_url")).split(",");
			for (int i = 0, len = infoSources.length; i < len; i++) {
				if (infoSources[i].startsWith("3X")) {
					ActivityLauncher
							.setInfoSourceFlag((ActivityLauncher.getInfoSourceFlag() + "3X"));
					break;
				}
			}
			ActivityLauncher.openRelatedInfo((Activity) menuView.getContext(), menuView.stock);
			menuView.morePopup.dismiss();
			break;
		case R.id.widget_menu_f10:
			MobclickAgent.onEvent(menuView.context, "stock_F10");
			// This is the same scan as the info case, but it looks for entries starting with "2X",
			// and it runs before the F10 page opens.
			String[] f10Sources = (WinnerApplication.getInstance().getParamConfig()
					.getConfig("information_source_url")).split(",");
			for (int i = 0, len = f10Sources.length; i < len; i++) {
				if (f10Sources[i].startsWith("2X")) {
					ActivityLauncher
							.setInfoSourceFlag((ActivityLauncher.getInfoSourceFlag() + "2X"));
					break;
				}
			}
			ActivityLauncher.openF10((Activity) menuView.getContext(), menuView.stock);
			menuView.morePopup.dismiss();
			break;
		default:
			break;
		}

	}

}
