/*
 * Turns the membership query reply into the membership screen's text. A non-zero return code shows
 * the reply's error info and stops; otherwise each row of the reply is read in turn. A row with a
 * non-empty experience_no value fills the card views, and any other row fills the product views
 * with level, rate, period and status. Every row writes into the same views, so when several rows
 * of one kind arrive, the last of them is what stays shown.
 */
package com.wellebex.winner.application.hsactivity.goldenidea;

import android.os.Message;
import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.goldidea.GoldIdeaMyClubQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.business.goldenidea.GoldenIdeaManager;

/** The membership (710114): a row of an experience card fills the card's section, another the product's. */
class MyIdeaCallback extends AsyncHandler {
    /**
     * The screen whose views are filled; the handler writes straight into its view fields.
     */
    final MyGoldenIdeaActivity activity;

    MyIdeaCallback(MyGoldenIdeaActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void onResponse(Message msg) {
        INetworkEvent event = (INetworkEvent) msg.obj;
        if (event.getReturnCode() != 0) {
            activity.showMessage(event.getErrorInfo());
            return;
        }
        GoldIdeaMyClubQuery club = new GoldIdeaMyClubQuery(event.getMessageBody());
        for (int i = 0; i < club.getRowCount(); i++) {
            // Selects the row that every getter below reads, so each pass of the loop reads its
            // own row.
            club.setIndex(i);
            activity.nameView.setText(club.getClientName());
            String level = GoldenIdeaManager.getInstance().getTitleByType(club.getPdtId());
            // The period is the begin and end times joined by a hyphen, shown as begin-end.
            String date = club.getEffectBeginTime() + "-" + club.getEffectEndTime();
            if (!TextUtils.isEmpty(club.getInfoByParam("experience_no"))) {
                activity.levelCardView.setText(level);
                activity.dateCardView.setText(date);
                activity.stateCardView.setText(club.getStatus());
            } else {
                activity.levelView.setText(level);
                // The rate gets the per-mille sign, so a value of 1.5 shows as 1.5‰.
                activity.rateView.setText(club.getAfterCommision() + "‰");
                activity.dateView.setText(date);
                activity.stateView.setText(club.getStatus());
            }
        }
    }
}
