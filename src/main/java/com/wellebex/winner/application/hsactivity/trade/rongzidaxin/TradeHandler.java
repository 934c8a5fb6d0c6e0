/*
 * Receives trade responses for an RZDX activity and posts each one as a NetworkEventRunnable,
 * which routes it back to onError, onEvent or the activity. An error closes the progress dialog if
 * it is showing. A failed reply first shows the event's error text in a dialog over the current
 * activity, then runs the same error path.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.framework.AccountManager;

class TradeHandler extends AsyncHandler {
	final RZDXTradeBaseActivity activity;

	TradeHandler(RZDXTradeBaseActivity rzdxTradeBaseActivity) {
		activity = rzdxTradeBaseActivity;
	}

	@Override
	public void onError() {
		if (activity.isProgressShowing()) {
			activity.dismissProgressDialog();
		}
	}

	@Override
	public void onResponse(Message msg) {
		final INetworkEvent rec = (INetworkEvent) msg.obj;
		post(new NetworkEventRunnable(this, rec));
	}

	@Override
	public void onEvent(INetworkEvent rec) {
		new TablePacket(rec.getMessageBody()).getErrorInfo();
		StringUtils.showMessageDialog(AccountManager.getInstance().getCurrentActivity(), rec.getErrorInfo(), null);
		onError();
	}
}
