/*
 * Push listener for QuoteOptionObjectView that applies real-time packets for the bound option. It
 * passes on the pushed new price together with the previous close stored from the field reply. No
 * name is sent with it, so PriceUpdateTask leaves the name text as it is.
 */
package com.wellebex.winner.application.hsactivity.quote.option.view;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;

class QuoteNetListener extends NetworkListener {
    final QuoteOptionObjectView owner;

    QuoteNetListener(QuoteOptionObjectView owner) {
        this.owner = owner;
    }

    @Override
    public void onNetResponse(INetworkEvent event) {
        QuoteRtdAutoPacket packet;
        // real-time push, only after the initial fields have arrived
        if (event.getFunctionId() == QuoteRtdAutoPacket.FUNCTION_ID && owner.hasQuote) {
            packet = new QuoteRtdAutoPacket(event.getMessageBody());
            // setAnsCodeInfo must match the bound code; pushes for other codes are dropped.
            if (packet.setAnsCodeInfo(owner.quoteObject.getCodeInfo())) {
                owner.updatePrice(null, packet.getNewPrice(), owner.prevPrice);
            }
        }
    }

}
