/*
 * Handles the reply to an agreement-signing request for the activity it holds, and closes the
 * progress dialog first in both the response and the error callback.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.application.base.WinnerApplication;

import java.util.Map;

/** The agreement's reply: the right is added to the session's client rights and the agreement shows as signed. */
class AgreementResponseListener extends AsyncHandler {
    final FundEtcContractAgreementSignActivity activity;

    AgreementResponseListener(FundEtcContractAgreementSignActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void onResponse(Message msg) {
        activity.dismissProgressDialog();
        INetworkEvent event = (INetworkEvent) msg.obj;
        // A nonzero return code shows the error text and leaves the rights and the screen state
        // unchanged.
        if (event.getReturnCode() != 0) {
            activity.showMessage(event.getErrorInfo());
            return;
        }
        Map<String, String> info = WinnerApplication.getInstance().getTradeManager().getCurrentSession().getUserInfo();
        String rights = info.get("client_rights");
        // Appends the configured tag directly, with no separator; a missing value counts as empty,
        // so null rights become just the tag.
        info.put("client_rights", (rights == null ? "" : rights)
                + WinnerApplication.getInstance().getParamConfig().getConfig("etc_agreement_right_tag"));
        // Clearing signable and disabling the button keeps the agreement from being signed again
        // on this screen.
        activity.signable = false;
        activity.statusView.setText("已签署");
        activity.submitButton.setEnabled(false);
        activity.showMessage("约定书签署成功！");
    }

    @Override
    public void onError() {
        activity.dismissProgressDialog();
    }
}
