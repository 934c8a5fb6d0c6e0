/*
 * Wraps a caller's handler on that handler's looper so it can inspect trade replies first. A reply
 * with a nonzero return code and error number "-20121012" clears the token, navigates, logs out
 * and launches an activity flagged SHOW_TOKEN_ERROR. Any other reply stores its token when that
 * token is not empty. The message is then passed on to the original handler.
 */
package com.wellebex.winner.network;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.framework.AccountManager;
import com.wellebex.winner.application.navigation.PageNavigator;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.advert.ActivityLauncher;

class TradeTokenHandler extends Handler {
	private Handler callback;
	
	public TradeTokenHandler(Handler callback, Looper looper) {
        super(looper);
        this.callback = callback;
	}
    
    private void handleTokenError() {
    	MacsNetManager.setToken(null);
		Activity activity = AccountManager.getInstance().getCurrentActivity();
		PageNavigator.navigate(activity, "1-4");
		WinnerApplication.getInstance().getTradeManager().logout();
		Intent intent = new Intent();
		intent.putExtra("SHOW_TOKEN_ERROR", true);
		ActivityLauncher.launch(activity, null, intent);
    }
	
	@Override
	public void handleMessage(Message msg) {
		// Messages whose obj is not an INetworkEvent are neither inspected nor forwarded.
		if (null != msg && null != msg.obj && msg.obj instanceof INetworkEvent) {
			INetworkEvent evt = (INetworkEvent) msg.obj;
			if (evt.getReturnCode() != 0 && "-20121012".equals(evt.getErrorNo())) {
				handleTokenError();
			} else {
				String token = evt.getToken();
				Log.e("MacsNetManager", "TradeTokenHandler:get token");
				if (!com.wellebex.winner.advert.StringUtils.isEmpty(token)) {
					MacsNetManager.setToken(token);
				}
			}
			if (callback != null) {
				// A fresh copy is sent because the incoming message is recycled once handleMessage
				// returns; the callback receives it later on its own looper.
				Message m = callback.obtainMessage();
				m.copyFrom(msg);
				callback.sendMessage(m);
			}
		}
	}
}
