package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.trade.TradeManager;

/**
 * The common trade screen: the app's screen with the trade session, a safety icon in the title bar
 * that opens the special flow, and the trade lock, which ends a session idle past the settings'
 * interval when a trade screen comes back.
 */
public abstract class TradeAbstractActivity extends AbstractActivity {
    protected ImageButton safetyIconButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        safetyIconButton = new ImageButton(this);
        safetyIconButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSpecialFlow();
            }
        });
        ((LinearLayout) headerView).addView(safetyIconButton, 1);
        updateSafetyIcon(safetyIconButton);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getSession().lockIfIdle(this);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        getSession().touch();
    }

    public TradeManager getSession() {
        return getWinnerApplication().getTradeManager();
    }

    /** The key of the menus of the session's account type: "futures", "margin", "option" or "general". */
    public String getAccountTypeKey() {
        int type = getSession().getCurrentSession() == null ? 1
                : getSession().getCurrentSession().getAccountInfo().getAccountType();
        return type == 2 ? "futures" : type == 3 ? "margin" : type == 4 ? "option" : "general";
    }

    /** The security centre; a trade screen has none of its own. */
    public void openSpecialFlow() {
    }

    /** Shows the safety icon when the screen has a special flow; by default it has none. */
    public void updateSafetyIcon(ImageButton safetyIconButton) {
        safetyIconButton.setVisibility(View.GONE);
    }
}
