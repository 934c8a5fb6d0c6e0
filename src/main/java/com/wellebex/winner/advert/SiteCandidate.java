package com.wellebex.winner.advert;

import com.wellebex.armo.sdk.common.config.NetworkAddr;

/** A site offered for connection, with its measured connect time; faster sites sort first. */
class SiteCandidate implements Comparable<SiteCandidate> {
	final SiteOfferManager owner;
	final NetworkAddr addr;
	long speed = Long.MAX_VALUE;

	SiteCandidate(SiteOfferManager owner, NetworkAddr addr) {
		this.owner = owner;
		this.addr = addr;
	}

	NetworkAddr getAddr() {
		return addr;
	}

	void setSpeed(long speed) {
		this.speed = speed;
	}

	@Override
	public int compareTo(SiteCandidate other) {
		return Long.compare(speed, other.speed);
	}
}
