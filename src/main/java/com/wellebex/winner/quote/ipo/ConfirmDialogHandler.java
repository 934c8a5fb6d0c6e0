/*
 * Receives network replies for EntrustConfirmDialog's requests and routes them by function id. The
 * confirm packet's reply goes to handleConfirmResponse, and function 1731, the batch packet built
 * in submit, goes to handleEntrustResult. Error events show their error text as a toast. Both
 * paths first dismiss the progress dialog that the confirm button opened.
 */
package com.wellebex.winner.quote.ipo;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.advert.StringUtils;

 class ConfirmDialogHandler extends AsyncHandler {

    final EntrustConfirmDialog dialog;

    ConfirmDialogHandler(EntrustConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onResponse(Message msg) {
        ((AbstractActivity) dialog.context).dismissProgressDialog();
        INetworkEvent event = (INetworkEvent) msg.obj;
        // A null event object still dismisses the progress dialog, because that happens before
        // this check.
        if (event != null) {
            if (event.getFunctionId() == EntrustConfirmPacket.FUNCTION_ID) {
                dialog.handleConfirmResponse(event);
            } else if (event.getFunctionId() == 1731) {
                dialog.handleEntrustResult(event);
            }
        }
    }

    @Override
    public void onEvent(INetworkEvent event) {
        StringUtils.showToast(event.getErrorInfo());
        ((AbstractActivity) dialog.context).dismissProgressDialog();
    }

}
