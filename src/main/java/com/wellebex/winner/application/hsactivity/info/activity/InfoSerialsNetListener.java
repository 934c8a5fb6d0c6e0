/*
 * Receives the network responses for InfoSerialsActivity and turns them into list data. An index
 * query or serial number list response is cut to at most maxRows rows, and hasMore records whether
 * rows were cut. Its fields are copied into the activity's parallel arrays, itemCount and
 * selectedIndex are reset, and a matching adapter is posted to the UI thread. Every response and
 * error first dismisses the progress dialog.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoIndexQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.application.hsactivity.base.items.ColligateInfoTitleView;
import com.wellebex.winner.application.hsactivity.info.adapter.ColligateInfoAdapter;
import com.wellebex.winner.application.hsactivity.info.adapter.ExpandInfoAdapter;
import com.wellebex.winner.application.hsactivity.info.item.ExpandInfoTitleView;

class InfoSerialsNetListener extends AsyncHandler {
	final InfoSerialsActivity activity;

	InfoSerialsNetListener(InfoSerialsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError() {
		this.activity.dismissProgressDialog();
	}

	@Override
	public void onResponse(Message message) {
		this.activity.dismissProgressDialog();
		INetworkEvent event = (INetworkEvent) message.obj;
		switch (event.getFunctionId()) {
		case InfoIndexQuery.FUNCTION_ID:
			InfoIndexQuery query = new InfoIndexQuery(
					event.getMessageBody());
			// The query is stored on the activity even when it is empty, and the click listener
			// checks this field before opening details.
			activity.indexQuery = query;
			// On an empty result the message is shown and hasMore is cleared, while the arrays and
			// the adapter keep their earlier contents.
			if (query.getRowCount() == 0) {
				this.activity.showMessage("无资讯栏目！");
				activity.hasMore = false;
				break;
			}

			if (query.getRowCount() > activity.maxRows) {
				activity.hasMore = true;
			} else {
				activity.hasMore = false;
			}

			int i;
			// Extra rows are removed by deleting index maxRows again and again. With 25 rows and
			// maxRows 20, i is 5, and five deletions at index 20 leave rows 0 to 19.
			if (query.getRowCount() > activity.maxRows) {
				i = query.getRowCount()
						- activity.maxRows;

				for (int j = 0; j < i; ++j) {
					query.deleteRow(activity.maxRows);
				}
			}

			// The cursor is rewound. nextRow only confirms that a first row exists, and the loop
			// then reaches each row through setIndex.
			query.beforeFirst();
			activity.itemCount = query
							.getRowCount();
			activity.selectedIndex = 0;
			if (query.nextRow()) {
				activity.itemIds = new String[activity.itemCount];
				activity.titles = new String[activity.itemCount];
				activity.dates = new String[activity.itemCount];
				activity.summaries = new String[activity.itemCount];

				for (i = 0; i < activity.itemCount; ++i) {
					query.setIndex(i);
					activity.itemIds[i] = query.getIndexNo();
					activity.titles[i] = query.getTitle();
					// The date and the time are joined with two spaces.
					activity.dates[i] = query
							.getSendDate() + "  " + query.getSendTime();
					activity.summaries[i] = query.getSummary();
				}
			}

			// The adapter gets the trimmed query itself, and putting it on the list is posted
			// through ExpandInfoAdapterSetter.
			ExpandInfoAdapter expandAdapter = new ExpandInfoAdapter(
					this.activity.getApplicationContext(), ExpandInfoTitleView.class);
			expandAdapter.setPacket(query);
			this.activity.runOnUiThread(new ExpandInfoAdapterSetter(this, expandAdapter));
			break;
		case InfoGetSerialNoPacket.LIST_FUNCTION_ID:
			InfoGetSerialNoPacket packet = new InfoGetSerialNoPacket(
					event.getMessageBody());
			if (packet.getRowCount() == 0) {
				this.activity.showMessage("无资讯内容！");
				activity.hasMore = false;
				break;
			}

			if (packet.getRowCount() > activity.maxRows) {
				activity.hasMore = true;
			} else {
				activity.hasMore = false;
			}

			int k;
			if (packet.getRowCount() > activity.maxRows) {
				k = packet.getRowCount() - activity.maxRows;

				for (int j = 0; j < k; ++j) {
					packet.deleteRow(activity.maxRows);
				}
			}

			packet.beforeFirst();
			activity.itemCount = packet.getRowCount();
			activity.selectedIndex = 0;
			if (packet.nextRow()) {
				// This branch refills itemIds, titles and dates only, and summaries keep whatever
				// they held before.
				activity.itemIds = new String[activity.itemCount];
				activity.titles = new String[activity.itemCount];
				activity.dates = new String[activity.itemCount];

				for (k = 0; k < activity.itemCount; ++k) {
					packet.setIndex(k);
					activity.itemIds[k] = packet.getSerialNo();
					activity.titles[k] = packet.getTitle();
					activity.dates[k] = packet.getSendDate();
				}
			}

			ColligateInfoAdapter colligateAdapter = new ColligateInfoAdapter(
					this.activity.getApplicationContext(), ColligateInfoTitleView.class);
			colligateAdapter.setPacket(packet);
			colligateAdapter.setTextColor(this.activity.getResources().getColor(
					R.color.colligate_dim));
			this.activity.runOnUiThread(new ColligateInfoAdapterSetter(this, colligateAdapter));
			break;
		default:
			break;
		}

	}
}
