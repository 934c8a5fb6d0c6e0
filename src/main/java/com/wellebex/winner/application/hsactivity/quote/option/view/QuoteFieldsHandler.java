/*
 * Handles the reply to the single field request sent by QuoteOptionObjectView.requestQuote. It
 * reads the option unit, new price, previous close and name from the reply, and divides both
 * prices by the unit. It stores the previous close on the view and sets hasQuote, so pushed prices
 * start being applied. It then hands the values to updatePrice.
 */
package com.wellebex.winner.application.hsactivity.quote.option.view;

import android.os.Message;

import com.wellebex.armo.quote.OptionInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteHsFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;

/**
 * Only a function 1039 reply that matches the bound code is used. onStart does nothing.
 */
class QuoteFieldsHandler extends AsyncHandler {
    final QuoteOptionObjectView owner;

    QuoteFieldsHandler(QuoteOptionObjectView owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResponse(Message msg) {
        INetworkEvent event = (INetworkEvent) msg.obj;
        if (1039 == event.getFunctionId()) {
            QuoteHsFieldsPacket packet = new QuoteHsFieldsPacket(event.getMessageBody());
            // setCurrentStock must succeed for the bound code; otherwise the reply is skipped and
            // the view keeps prevPrice at -1.
            if (null != packet && null != packet.getAnsDataObj() && packet.setCurrentStock(owner.quoteObject.getCodeInfo())) {
                // field 117: option info, 49: new price, 2: previous close, 1: name
                OptionInfo op = (OptionInfo) packet.getFieldData((byte) 117);
                if (op.getOptionUnit() != 0) { // 如果取不到值则采取默认
                    owner.optionUnit = op.getOptionUnit();
                }
                // For example a raw price of 2500 with a unit of 1000 gives 2.5; the unit kept
                // from earlier replies applies when this reply's unit is zero.
                float newPrice = 
                        Float.parseFloat(packet.getFieldData((byte) 49).toString()) / owner.optionUnit;
                owner.prevPrice = 
                        Float.parseFloat(packet.getFieldData((byte) 2).toString()) / owner.optionUnit;
                // prevPrice is stored before this flag is raised because pushed updates reuse it
                // instead of carrying their own close.
                owner.hasQuote = true;
                owner.updatePrice(packet.getFieldData((byte) 1).toString(), newPrice, owner.prevPrice);
            }
        }
    }

}
