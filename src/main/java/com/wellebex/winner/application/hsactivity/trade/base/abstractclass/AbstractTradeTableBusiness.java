package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.content.Context;
import android.os.Handler;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/** The business of a table page: its query, its rows' actions and its other replies. */
public abstract class AbstractTradeTableBusiness {
    private final AbstractTradePage page;

    public AbstractTradeTableBusiness(AbstractTradePage page) {
        this.page = page;
    }

    public AbstractTradePage getPage() {
        return page;
    }

    public Context getContext() {
        return page;
    }

    public Handler getHandler() {
        return page.getHandler();
    }

    /** The page's query; a history page asks its own between two dates. */
    public TablePacket onCreatePacket() {
        return null;
    }

    /** A reply other than the query's rows. */
    public void handleOtherEvent(INetworkEvent event) {
    }
}
