/*
 * Runnable for a failed login reply. It shows the event's own error text, clears the password and
 * safety password, redraws the captcha, and may log out every account.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.LoginInfo;
import com.wellebex.winner.advert.StringUtils;

import java.util.List;

class NetworkErrorAuthTask implements Runnable {
    final LoginHandler handler;
    final INetworkEvent event;

    NetworkErrorAuthTask(LoginHandler loginHandler, INetworkEvent iNetworkEvent) {
        this.handler = loginHandler;
        this.event = iNetworkEvent;
    }

    @Override
    public void run() {
        // Both tests must pass: function id 200 or 28017, and error number "716044". Any other
        // failure goes straight to the toast.
        if ((this.event.getFunctionId() == 200 || this.event.getFunctionId() == 28017) && this.event.getErrorNo().equals("716044")) {
            // Rebuild the safety type choices from the product types the server reports
            String authProductType = new TradePacket(this.event.getMessageBody()).getInfoByParam("auth_product_type");
            // An empty or missing auth_product_type leaves the existing safety types untouched.
            if (!StringUtils.isEmpty(authProductType)) {
                if (this.handler.activity.safetyTypes.size() > 0) {
                    this.handler.activity.safetyTypes.clear();
                }
                this.handler.activity.setupSafetyTypes(authProductType);
            }
        }
        Toast.makeText(this.handler.activity, this.event.getErrorInfo(), Toast.LENGTH_SHORT).show();
        this.handler.activity.passwordEdit.setText("");
        this.handler.activity.safetyPasswordEdit.setText("");
        this.handler.activity.captchaView.invalidate();
        this.handler.activity.accountSpinner.requestFocus();
        List<LoginInfo> list = WinnerApplication.getInstance().getTradeManager().getAccounts();
        // Logs out when the trade manager's account count differs from the number of trade
        // packets, e.g. 2 packets against 1 account. If either list is null, nothing is logged
        // out.
        if (list != null && this.handler.activity.tradePackets != null && this.handler.activity.tradePackets.size() != list.size()) {
            WinnerApplication.getInstance().getTradeManager().logout();
        }
    }
}
