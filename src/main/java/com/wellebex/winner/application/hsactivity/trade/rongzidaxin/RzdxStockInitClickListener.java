/*
 * Dialog button handler that builds an initial entrust request from the state of the
 * RZDXStockInitActivity it was created with and sends it. On click it sets the activity's
 * orderFunctionId, then fills an InitialEntrustPacket from the activity's entry code, last
 * exchange type, pledge count view, amount field and dateBack. The request goes out with the
 * activity's resultCallback as its receiver.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.rzdx.InitialEntrustPacket;
import com.wellebex.winner.network.TradeRequests;
import com.wellebex.winner.advert.StringUtils;

class RzdxStockInitClickListener implements DialogInterface.OnClickListener {
    final RZDXStockInitActivity stockInitActivity;

    RzdxStockInitClickListener(RZDXStockInitActivity activity) {
        this.stockInitActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is never read, so every button wired to this listener sets this value
        // and sends the same request.
        this.stockInitActivity.orderFunctionId = 7797;
        InitialEntrustPacket request = new InitialEntrustPacket();
        request.setStockCode(this.stockInitActivity.entrustOrder.getCode());
        request.setExchangeType(this.stockInitActivity.lastExchangeType);
        request.setFunderNo("2");
        // The amount is the quoted pledge quantity, not a value the user typed. The balance is
        // the amount field's text, passed as is.
        request.setEntrustAmount(this.stockInitActivity.pledgeCountView.getText().toString());
        request.setEntrustBalance(this.stockInitActivity.amountEdit.getText().toString());
        request.setDateBack(this.stockInitActivity.dateBack);
        // The entrust date comes from StringUtils.getCurrentDate at click time, not from any field
        // on the screen.
        request.setInfoByParam("entrust_date", StringUtils.getCurrentDate());
        request.setSrpKind("1");
        TradeRequests.sendRequest(request, this.stockInitActivity.resultCallback);
    }
}
