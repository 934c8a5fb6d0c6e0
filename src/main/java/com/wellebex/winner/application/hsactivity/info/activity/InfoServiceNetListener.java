/*
 * Handles responses for InfoServiceListActivity. A service number query response becomes a list of
 * services that the activity then shows, and every response or error dismisses the progress
 * dialog.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.info.InfoServiceNoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;

import java.util.ArrayList;

class InfoServiceNetListener extends AsyncHandler {
	final InfoServiceListActivity activity;

	InfoServiceNetListener(InfoServiceListActivity activity) {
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
		InfoServiceNoQuery query;
		ArrayList list;
		switch (event.getFunctionId()) {
			// Only function 20018 is handled. addServicesUnderParent fills the list only when at least one
			// row exists, but showServices is called even with an empty list.
			case InfoServiceNoQuery.FUNCTION_ID:
				query = new InfoServiceNoQuery(event.getMessageBody());
				// beforeFirst followed by nextRow leaves the cursor on the first row before
				// addServicesUnderParent reads from it.
				query.beforeFirst();
				list = new ArrayList();
				if (query.nextRow()) {
					InfoServiceListActivity.addServicesUnderParent(this.activity, query,
							list);
				}

				InfoServiceListActivity.showServices(this.activity, list);
				break;
			default:
				break;
		}

	}

}
