/*
 * Closes the progress, then dispatches the account opening screen's replies by function id. A
 * UserInfoQuery reply is kept on the activity, and a FundPeripheryOpenAccount reply shows the new
 * fund account. Any other successful reply fills the id kind, id number and mobile fields. A
 * refused reply only shows its error text.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundPeripheryOpenAccount;
import com.wellebex.armo.sdk.common.busi.trade.stock.UserInfoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;

import java.util.Arrays;

/**
 * The account opening's replies: what it starts from (7416: the id kind and number, the mobile), the client's details
 * (415), and the opening itself, which gives the new fund account.
 */
class UserInfoResponseListener extends AsyncHandler {
    final FundEtcContractAccountOpenActivity activity;

    UserInfoResponseListener(FundEtcContractAccountOpenActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void onResponse(Message msg) {
        activity.dismissProgressDialog();
        INetworkEvent event = (INetworkEvent) msg.obj;
        if (event.getReturnCode() != 0) {
            activity.showMessage(event.getErrorInfo());
        } else if (event.getFunctionId() == UserInfoQuery.FUNCTION_ID) {
            // The reply is only stored; nothing on screen changes with it.
            activity.userInfo = new UserInfoQuery(event.getMessageBody());
        } else if (event.getFunctionId() == FundPeripheryOpenAccount.FUNCTION_ID) {
            activity.showMessage("开户申请已受理，基金账号：" + new TradeQuery(event.getMessageBody()).getInfoByParam("fund_account"));
        } else {
            TradeQuery info = new TradeQuery(event.getMessageBody());
            // The reply's id_kind is looked up in cardTypeCodes and its index is used as the
            // spinner position, so the codes array and the spinner entries must be in the same
            // order.
            int kind = Arrays.asList(FundEtcContractAccountOpenActivity.cardTypeCodes).indexOf(info.getInfoByParam("id_kind"));
            // An unknown or missing kind gives -1, which Math.max turns into 0, the first entry.
            // For example, with codes {a, b} and kind b, position 1 is selected.
            activity.cardTypeSpinner.setSelection(Math.max(kind, 0));
            activity.cardNoEdit.setText(info.getInfoByParam("id_no"));
            activity.mobileEdit.setText(info.getInfoByParam("mobile_tel"));
        }
    }

    @Override
    public void onError() {
        activity.dismissProgressDialog();
    }
}
