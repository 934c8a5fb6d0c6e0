/*
 * Turns replies to the IPO payment request into messages on IPOPayActivity and hides its progress
 * dialog on every path. A reply with function id 356 is parsed as an IPOOperationPacket and
 * reported either as a success, with the occurred balance, abandoned amount, lucky amount and
 * lucky balance, or as a failure with the error text. Error events show their non-blank error text
 * and then call onError.
 */
package com.wellebex.winner.quote.ipo;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.ipo.IPOOperationPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;

 class PayResultHandler extends AsyncHandler {

    final IPOPayActivity activity;

    PayResultHandler(IPOPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        activity.dismissProgressDialog();
    }

    @Override
    public void onResponse(Message msg) {
        activity.dismissProgressDialog();
        INetworkEvent event = (INetworkEvent) msg.obj;
        byte[] data = event.getMessageBody();
        // A reply with any other function id only hides the progress dialog.
        if (event.getFunctionId() == 356) {
            IPOOperationPacket packet = new IPOOperationPacket(data);
            // The reply counts as success when the error number is "0". It also counts as success
            // when the error info or the error number is empty. Only a non-empty, non-zero error
            // number that comes with error info is reported as a failure.
            if (!packet.getErrorNum().equals("0")) {
                if (packet.getErrorInfo().equals("")
                        || packet.getErrorNum().equals("")) {
                    activity.showMessage("委托成功,"
                            + "发生金额："
                            + packet.getOccurBalance()
                            + ",主动放弃数量:"
                            + packet.getIpoAccancelAmount()
                            + ",中签数量"
                            + packet.getIpoLuckyAmount()
                            + ",中签金额"
                            + packet.getLuckyBalance());
                } else {
                    activity.showMessage("委托失败,错误信息："
                            + packet.getErrorInfo());
                }
            } else {
                activity.showMessage("委托成功,"
                        + "发生金额："
                        + packet.getOccurBalance()
                        + ",主动放弃数量:"
                        + packet.getIpoAccancelAmount()
                        + ",中签数量"
                        + packet.getIpoLuckyAmount()
                        + ",中签金额" + packet.getLuckyBalance());
            }
        }
    }

    @Override
    public void onEvent(INetworkEvent message) {
        try {
            // A null error info throws inside the try and is only logged, so onError still runs
            // and hides the progress dialog.
            if (!(message.getErrorInfo().trim().length() == 0)) {
                activity.showMessage(message.getErrorInfo());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        onError();
    }
}
