/*
 * Ends fetchOffer's wait by setting the owner's timedOut flag.
 */
package com.wellebex.winner.advert;

class SiteTimeoutTask implements Runnable {
	final SiteOfferManager owner;
	SiteTimeoutTask(SiteOfferManager owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		owner.timedOut = true;
	}
}
