package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.base.interfaces.EntrustBusinessHandler;

/** The business of an order page (its form, list, checks and order); its page is a WinnerTradeEntrustPage. */
public abstract class EntrustBusiness implements EntrustBusinessHandler {
    private final WinnerTradeEntrustPage page;

    public EntrustBusiness(WinnerTradeEntrustPage page) {
        this.page = page;
    }

    public WinnerTradeEntrustPage getEntrustPage() {
        return page;
    }

    public Context getContext() {
        return page;
    }

    public Handler getHandler() {
        return page.getHandler();
    }

    /** Views of the page beside the form; none by default. */
    @Override
    public View onCreateEntrustViews() {
        return null;
    }
}
