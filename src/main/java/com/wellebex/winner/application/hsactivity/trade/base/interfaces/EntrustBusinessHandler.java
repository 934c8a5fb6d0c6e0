package com.wellebex.winner.application.hsactivity.trade.base.interfaces;

import android.view.View;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;

/** The business of an order page: its form, its list, its checks, its order and its replies. */
public interface EntrustBusinessHandler {
    TradeEntrustMainView onCreateEntrustMain();

    View onCreateEntrustViews();

    void onEntrustViewAction(EntrustViewAction action);

    TablePacket onListQuery();

    /** The field of a list row that the form takes when the row is picked. */
    String getListParam();

    String getEntrustConfirmMsg();

    /** Whether the business's orders need the electronic contract of the product checked first. */
    boolean checkEtcContract();

    void onSubmit();

    void handleEvent(INetworkEvent event);
}
