/*
 * Rebuilds the account section on each resume from the number of trade accounts the trade manager
 * holds. With at least one account it shows a plain black count, for example "已登录2个交易账户". With
 * none it shows a blue row that launches the trade login.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.advert.ActivityLauncher;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;

/** The trade account: how many accounts are logged in, or the way to the trade login. */
public class AccountComponent extends HomeComponent {
    public AccountComponent(HomeConfigActivity activity, Handler handler) {
        super(activity, handler, "我的账户");
    }

    @Override
    public void resume() {
        // resume can run many times, so clearing first keeps a single row instead of piling them
        // up.
        rows.removeAllViews();
        int accounts = activity.getWinnerApplication().getTradeManager().getAccounts().size();
        if (accounts > 0) {
            addRow("已登录" + accounts + "个交易账户", null, null, Color.BLACK);
        } else {
            TextView login = addRow("登录交易", null, null, Color.BLUE);
            login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityLauncher.launchTrade(activity);
                }
            });
        }
    }
}
