/*
 * Runnable for a failed login that resets the same inputs as NetworkErrorAuthTask, but shows the
 * activity's stored loginErrorInfo instead of the event's error text.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.LoginInfo;
import com.wellebex.winner.advert.StringUtils;

import java.util.List;

class StoredErrorAuthTask implements Runnable {
    final LoginHandler handler;
    final INetworkEvent event;

    StoredErrorAuthTask(LoginHandler loginHandler, INetworkEvent iNetworkEvent) {
        this.handler = loginHandler;
        this.event = iNetworkEvent;
    }

    @Override
    public void run() {
        // Safety types are rebuilt only for function id 200 or 28017 with error number "716044";
        // other failures go straight to the toast.
        if ((this.event.getFunctionId() == 200 || this.event.getFunctionId() == 28017) && this.event.getErrorNo().equals("716044")) {
            // Rebuild the safety type choices from the product types the server reports
            String authProductType = new TradePacket(this.event.getMessageBody()).getInfoByParam("auth_product_type");
            if (!StringUtils.isEmpty(authProductType)) {
                if (this.handler.activity.safetyTypes.size() > 0) {
                    this.handler.activity.safetyTypes.clear();
                }
                this.handler.activity.setupSafetyTypes(authProductType);
            }
        }
        // Shows the counter's login error text.
        Toast.makeText(this.handler.activity, this.handler.activity.loginErrorInfo, Toast.LENGTH_SHORT).show();
        this.handler.activity.passwordEdit.setText("");
        this.handler.activity.safetyPasswordEdit.setText("");
        this.handler.activity.captchaView.invalidate();
        // Focus returns to the account spinner after the password, safety password and captcha are
        // reset.
        this.handler.activity.accountSpinner.requestFocus();
        List<LoginInfo> list = WinnerApplication.getInstance().getTradeManager().getAccounts();
        // A mismatch between the tradePackets size and the trade manager's account count, e.g. 2
        // against 1, logs every account out. A null list on either side skips this.
        if (list != null && this.handler.activity.tradePackets != null && this.handler.activity.tradePackets.size() != list.size()) {
            WinnerApplication.getInstance().getTradeManager().logout();
        }
    }
}
