/*
 * Runnable that applies one real-time push packet to the list adapter, passing the current sort
 * order, sort column key and sort field id, and then redraws the list.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;

class PacketRefreshTask implements Runnable {
	final AbstractBaseHListActivity activity;
	final QuoteRtdAutoPacket packet;

	PacketRefreshTask(AbstractBaseHListActivity activity,
			QuoteRtdAutoPacket packet) {
		this.activity = activity;
		this.packet = packet;
	}

	public void run() {
		// The adapter is updated and redrawn only when pageHasStock accepts the packet.
		if (AbstractBaseHListActivity.pageHasStock(this.activity, this.packet)) {
			// columnKeys is offset by one from sortFieldIds, so sortColumnIndex 2 reads
			// columnKeys[3] but sortFieldIds[2].
			this.activity.listAdapter.updateAutoPacket(this.packet, this.activity.sortOrder,
					activity.columnKeys[activity.sortColumnIndex + 1],
					Integer.valueOf(activity.sortFieldIds[activity.sortColumnIndex]));
			this.activity.listAdapter.notifyDataSetChanged();
		}
	}
}
