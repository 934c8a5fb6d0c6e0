/*
 * Routes network replies for the About screen. Server-version replies go to the application
 * model's event handler. Site-info replies are decoded to a site name, matched by event id to the
 * pending primary or secondary request, stored in About's static fields and shown by an updater
 * run on the UI thread.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.macs.MacsSiteInfoePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;

class AboutMessageHandler extends AsyncHandler {
	final About about;

	AboutMessageHandler(About about) {
		this.about = about;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void handleMessage(Message message) {
		INetworkEvent event = (INetworkEvent) message.obj;
		if (About.SERVER_VERSION_FUNCTION_ID == event.getFunctionId())
			about.getApplicationModel().getEventHandler().handleEvent(event);
		else if (MacsSiteInfoePacket.FUNCTION_ID == event.getFunctionId()) {
			String siteName = (new MacsSiteInfoePacket(event.getMessageBody()))
					.getSiteName();
			// Resetting the pending id to -1 after a match means a later reply with the same id
			// falls through both branches and changes nothing.
			if (event.getEventId() == about.primarySiteEventId) {
				about.primarySiteEventId = -1;
				About.primarySiteName = siteName;
				about.runOnUiThread(new PrimarySiteNameUpdater(this));
			} else if (event.getEventId() == about.secondarySiteEventId) {
				about.secondarySiteEventId = -1;
				About.secondarySiteName = siteName;
				about.runOnUiThread(new SecondarySiteNameUpdater(this));
			}
		}
		// Runs for every message, including those with an unknown function id.
		about.onRequestFinished();
	}
}
