/*
 * Receives network responses for the list activity and always ends the pull refresh first. Events
 * matching neither the request event id nor the sender id are dropped; the three sort-data
 * function ids are parsed into a sort or block packet, stored in the adapter, and followed by
 * UI-thread tasks that redraw the list, scroll to the top and update the page title, while any
 * other function id goes to handleEvent.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsBlockPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.advert.StringUtils;

class QuoteEventHandler extends AsyncHandler {
	final AbstractBaseHListActivity activity;

	QuoteEventHandler(AbstractBaseHListActivity activity) {
		super();
		this.activity = activity;
	}

	public void onError() {
		this.activity.pageListView.finishRefresh();
	}

	public void onResponse(Message message) {
		this.activity.pageListView.finishRefresh();
		Object obj = message.obj;
		if (obj != null && (obj instanceof INetworkEvent)) {
			INetworkEvent event = (INetworkEvent) obj;
			// 只处理本页面发出的请求
			if (event.getEventId() != this.activity.requestEventId
					&& event.getSenderId() != this.activity.senderId) {
				return;
			}

			switch (event.getFunctionId()) {
				default: {
					this.activity.handleEvent(event);
					break;
				}
				case 5009:
				case 5011:
				case 5015: {
					// Only the reply to the activity's own page request commits requestStart into
					// startIndex; a reply matched only by sender keeps the old start.
					if (event.getEventId() == this.activity.requestEventId) {
						this.activity.startIndex = this.activity.requestStart;
						this.activity.onPageArrived();
					}

					// Function id 5009 is read as a QuoteMacsSortPacket, while 5011 and 5015 are
					// read as QuoteMacsBlockPacket, which is assignable to the sort packet type.
					QuoteMacsSortPacket packet = event.getFunctionId() != 5009 ?
																  new QuoteMacsBlockPacket(
																		  event.getMessageBody())
																  : new QuoteMacsSortPacket(
																		  event.getMessageBody());
					int mode = this.activity.checkDataSize(packet
																			.getDataSize());
					this.activity.onDataSizeChecked();
					// With mode 0 the packet is installed only while the adapter has no sort
					// packet yet; any other mode replaces the packet on every reply.
					if (mode == 0) {
						if ((this.activity.listAdapter != null) && (this.activity.listAdapter.getSortPacket() == null)) {
							this.activity.onSortPacketReceived(packet, mode);
							this.activity.listAdapter.setSortPacket(packet, mode);
							this.activity.runOnUiThread(new InitialListRefreshTask(this));
						}
					}
					else
					{
						this.activity.onSortPacketReceived(packet, mode);
						if(this.activity.listAdapter != null)
						{
							this.activity.listAdapter.setSortPacket(packet, mode);
							this.activity.runOnUiThread(new ListRefreshTask(this));
						}
					}

					if (this.activity.requestEventId == event.getEventId()) {
						this.activity.runOnUiThread(new PageResetTask(this));
					}

					this.activity.stockList = StringUtils.getStockList(packet);
					this.activity.onSortDataLoaded();
					if (this.activity.pageChangeListener != null) {
						this.activity.pageChangeListener.onPageChanged(this.activity.startIndex,this.activity.getDataCount());
					}

					this.activity.runOnUiThread(new PageTitleUpdateTask(this));
					break;
				}
			}

		}
	}

}
