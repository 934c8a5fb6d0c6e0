package com.wellebex.winner.application.hsactivity.setting;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.macs.MacsSiteInfoePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;

/**
 * Answers site-info and 204 replies for the About screen. Only the site fields and the UI update
 * are touched per reply.
 */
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
		INetworkEvent obj = (INetworkEvent) message.obj;
		if (204 == obj.getFunctionId())
			about.getApplicationModel().getEventHandler().handleEvent(obj);
		else if (232 == obj.getFunctionId()) {
			String s = (new MacsSiteInfoePacket(obj.getMessageBody()))
					.getSiteName();
			// The event id tells which of the two site requests this reply answers. Resetting it
			// to -1 keeps a repeat reply from overwriting the name.
			if (obj.getEventId() == about.primarySiteEventId) {
				about.primarySiteEventId = -1;
				About.primarySiteName = s;
				about.runOnUiThread(new PrimarySiteNameUpdater(this));
			} else if (obj.getEventId() == about.secondarySiteEventId) {
				about.secondarySiteEventId = -1;
				About.secondarySiteName = s;
				about.runOnUiThread(new SecondarySiteNameUpdater(this));
			}
		}
		// Runs for every reply, including function ids other than 204 and 232.
		about.onRequestFinished();
	}
}
