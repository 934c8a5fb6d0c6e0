/*
 * Reads the security name from a quote fields reply and shows it as the F10 screen's title.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;

/** The quote fields of the security (field 1, its name): the title shows the name. */
class F10ResponseListener extends AsyncHandler {
    final NewF10Activity activity;

    F10ResponseListener(NewF10Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Message msg) {
        String name = new QuoteFieldsPacket(((INetworkEvent) msg.obj).getMessageBody()).getStockName();
        // A missing or empty name leaves the current title unchanged.
        if (name != null && !name.isEmpty()) {
            activity.setPageTitle(name);
        }
    }
}
