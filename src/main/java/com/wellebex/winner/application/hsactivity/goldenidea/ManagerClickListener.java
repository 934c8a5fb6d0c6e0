package com.wellebex.winner.application.hsactivity.goldenidea;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.goldidea.GoldIdeaCheckJoinPacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.ActivityLauncher;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.navigation.PageNavigator;
import com.wellebex.winner.network.TradeRequests;

/**
 * The hub's taps: a product opens its page of the details ("1-40-2"), "我的金点子" the membership ("1-40-3"), and
 * join, update or apply for a card are asked of the server for the session's fund account.
 */
class ManagerClickListener implements View.OnClickListener {
    final GoldenIdeaMangerActivity activity;

    ManagerClickListener(GoldenIdeaMangerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        String[] products = { "GOLDEN_IDEA_JINJIU", "GOLDEN_IDEA_JINDING", "GOLDEN_IDEA_JINZUAN", "GOLDEN_IDEA_JINZUN" };
        int[] productIds = { R.id.golden_idea_jiu, R.id.golden_idea_ding, R.id.golden_idea_zuan, R.id.golden_idea_zun };
        for (int i = 0; i < productIds.length; i++) {
            if (id == productIds[i]) {
                Intent intent = new Intent();
                intent.putExtra("golden_idea_detail_title", products[i]);
                PageNavigator.navigate(activity, "1-40-2", intent);
                return;
            }
        }
        if (id == R.id.my_golden_idea) {
            PageNavigator.navigate(activity, "1-40-3");
        } else {
            ((ManagerHandler) activity.handler).tradeType = request(activity, id, activity.handler);
        }
    }

    /**
     * Asks the server whether the session's client may join or update (710107), or apply for a card (710117); the reply
     * goes to the handler. Without a trade login the login asks it and goes on to the sign page ("1-40-1").
     * Gives the trade type of the button.
     */
    static String request(Activity activity, int buttonId, Handler handler) {
        String tradeType = buttonId == R.id.golden_idea_do_join ? "GOLDEN_IDEA_JOIN"
                : buttonId == R.id.golden_idea_do_update ? "GOLDEN_IDEA_UPDATE" : "GOLDEN_IDEA_APPLY_CARD";
        if (!WinnerApplication.getInstance().getTradeManager().isLoggedIn()) {
            Intent intent = new Intent();
            intent.putExtra("trade_type", tradeType);
            intent.putExtra("next_activity_id", "1-40-1");
            PageNavigator.navigate(activity, ActivityLauncher.TRADE_LOGIN_PAGE, intent);
            return tradeType;
        }
        String fundAccount = WinnerApplication.getInstance().getTradeManager().getCurrentSession().getFundAccount();
        if (tradeType.equals("GOLDEN_IDEA_APPLY_CARD")) {
            TradeRequests.applyGoldenIdeaCard(fundAccount, handler);
        } else {
            GoldIdeaCheckJoinPacket packet = new GoldIdeaCheckJoinPacket();
            packet.setFundAccount(fundAccount);
            TradeRequests.sendRequest(packet, handler);
        }
        return tradeType;
    }
}
