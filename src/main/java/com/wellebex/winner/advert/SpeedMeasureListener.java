/*
 * Records each measured speed on the matching SiteOfferManager candidate and counts down
 * outstanding measurements, setting measureDone when the last one reports.
 */
package com.wellebex.winner.advert;

import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.interfaces.net.NetworkMeasureListener;

class SpeedMeasureListener implements NetworkMeasureListener {
	final SiteOfferManager owner;
	SpeedMeasureListener(SiteOfferManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void onSpeed(NetworkAddr addr, long speed, boolean failed) {
		int index = owner.indexOfAddr(addr);
		if (index != -1) {
			// A failed measurement gets Integer.MAX_VALUE as its speed, so it sorts by that value.
			if (failed)
				owner.candidates.get(index).setSpeed(Integer.MAX_VALUE);
			else
				owner.candidates.get(index).setSpeed(speed);
			if (owner.selectedCount == owner.selectedAddrs.size()) {
			}
			owner.selectedCount--;
			// Reports for unknown addresses are ignored above, so they never count toward
			// completion.
			if (owner.selectedCount == 0) {
				owner.measureDone = true;
			}
		}
	}
	
}
