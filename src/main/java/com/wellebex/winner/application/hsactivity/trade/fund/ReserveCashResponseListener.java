/*
 * Handles both kinds of reply on the reserved cash screen. A CashProductWithdrawQuery reply fills
 * in the current amount and its update time. Any other successful reply is taken as the new
 * setting being accepted: the input is cleared and the amount is queried again. A refused reply of
 * either kind shows its error text.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductWithdrawQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;

/** The reserved cash's replies: the amount kept back and when it was set (7470), or the new amount taken. */
class ReserveCashResponseListener extends AsyncHandler {
    final FundEtcContractReserveCashActivity activity;

    ReserveCashResponseListener(FundEtcContractReserveCashActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void onResponse(Message msg) {
        // The progress closes first, whatever the reply is.
        activity.dismissProgressDialog();
        INetworkEvent event = (INetworkEvent) msg.obj;
        if (event.getReturnCode() != 0) {
            activity.showMessage(event.getErrorInfo());
        } else if (event.getFunctionId() == CashProductWithdrawQuery.FUNCTION_ID) {
            CashProductWithdrawQuery query = new CashProductWithdrawQuery(event.getMessageBody());
            activity.currentMoneyEdit.setText(query.getInfoByParam("ofcash_balance"));
            activity.timeEdit.setText(query.getInfoByParam("update_time"));
        } else {
            activity.showMessage("预留资金设置成功！");
            activity.clearInput();
            // The new query goes back through this same handler and reloads the shown amount and
            // time.
            activity.queryReserveCash();
        }
    }

    @Override
    public void onError() {
        activity.dismissProgressDialog();
    }
}
