/*
 * Opens the next page for a tapped service row of InfoServiceListActivity. A row whose view holds
 * child services leads to the list page "1-18-1" with those children. A row without children leads
 * to "1-18-3" with its single info service. Both intents carry the row title.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.info.item.InfoServiceItemView;
import com.wellebex.winner.application.navigation.PageNavigator;

class InfoServiceItemClickListener implements AdapterView.OnItemClickListener {
	final InfoServiceListActivity activity;

	InfoServiceItemClickListener(InfoServiceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps on views that are not InfoServiceItemView do nothing.
		if (view != null && view instanceof InfoServiceItemView) {
			InfoServiceItemView itemView = (InfoServiceItemView) view;
			Intent intent = new Intent();
			if (itemView.getChildServices() != null && itemView.getChildServices().size() > 0) {
				intent.putExtra("activity_title_key", itemView.getTitle());
				intent.putExtra("info_service_data", itemView.getChildServices());
				PageNavigator.navigate(this.activity, "1-18-1", intent);
			} else {
				intent.putExtra("activity_title_key", itemView.getTitle());
				intent.putExtra("info_service", itemView.getInfoService());
				PageNavigator.navigate(this.activity,
						"1-18-3", intent);
			}

		}
	}
}
