/*
 * Handles taps on the InfoSerialsActivity list, using the row arrays that InfoSerialsNetListener
 * stores on the activity. When the configured app_type is "xnzq", a title tap opens the item's
 * detail page only for a logged-in user with permission flag "1". Otherwise it sends the user to a
 * login page or shows a permission toast. For any other app type it records the tapped position
 * and asks the activity to show that item's content.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.navigation.PageNavigator;
import com.wellebex.winner.advert.ActivityLauncher;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.items.ColligateInfoTitleView;
import com.wellebex.winner.application.hsactivity.info.item.ExpandInfoTitleView;

class InfoSerialsItemClickListener implements
		AdapterView.OnItemClickListener {
	final InfoSerialsActivity activity;

	InfoSerialsItemClickListener(InfoSerialsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (WinnerApplication.getInstance().getParamConfig().getConfig("app_type").equals("xnzq")) {
			// A null view is accepted as well as a title view, and nothing happens until a
			// response has set indexQuery.
			if ((view == null || view instanceof ExpandInfoTitleView)
					&& this.activity.indexQuery != null) {
				// With no login and no flag "1", the tap goes to page "1-21-1", with "1-18" as
				// both next and from ids and the current info service in the intent.
				if (!WinnerApplication.getInstance().getTradeManager().isLoggedIn()
						&& !"1".equals(this.activity.permissionFlag)) {
					Intent intent = new Intent();
					intent.putExtra("next_activity_id", "1-18");
					intent.putExtra("from_activity_id", "1-18");
					intent.putExtra("info_service", this.activity.infoService);
					PageNavigator.navigate(this.activity, "1-21-1",
							intent);
					StringUtils.showToast("请先登录");
				} else if (!this.activity.permissionFlag.equals("1")) {
					// Reached only when logged in, so a logged-in user without flag "1" sees the
					// toast.
					StringUtils.showToast(this.activity, "权限不足！");
				} else {
					// Position indexes the parallel arrays filled by InfoSerialsNetListener, which
					// hold itemCount entries, one per row kept after trimming.
					ActivityLauncher.showInfoDetail(this.activity,
							this.activity.summaries[position], this.activity.titles[position],
							this.activity.dates[position], this.activity.itemIds[position],
							this.activity.indexQuery.getIndexNo(),
							this.activity.indexQuery.getAttachNum());
				}
			}
		} else if (view == null || view instanceof ColligateInfoTitleView) {
			// The tapped position becomes the selection and is passed with the full arrays, from
			// which the activity picks the item to show.
			this.activity.selectedIndex = position;
			this.activity.showInfoContent(this.activity.itemIds,
					this.activity.dates, this.activity.titles,
					this.activity.itemCount, this.activity.selectedIndex);
		}

	}
}
