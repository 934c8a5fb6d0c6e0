/*
 * Decides where the purchase button leads. When isActivated() is false it goes to page "1-3", and
 * when there is no trade session it goes to page "1-21-1". Both of these pass the activity id as
 * next_activity_id and finish the calendar activity. With a session, the purchase rows go to page
 * "1-94-2" as "purchase_all".
 */
package com.wellebex.winner.quote.ipo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.navigation.PageNavigator;

import java.io.Serializable;

class PurchaseClickListener implements View.OnClickListener {

    final IPOCalendarActivity activity;

    PurchaseClickListener(IPOCalendarActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (!WinnerApplication.getInstance().getRuntimeConfig().isActivated()) {
            Intent intent = new Intent();
            intent.putExtra("next_activity_id", activity.getActivityId());
            PageNavigator.navigate(activity, "1-3", intent);
            // finish removes the calendar activity, so it is not left under the page that was just
            // opened.
            activity.finish();
        } else {
            if (WinnerApplication.getInstance().getTradeManager().getCurrentSession() == null) {
                Intent intent = new Intent();
                intent.putExtra("next_activity_id", activity.getActivityId());
                PageNavigator.navigate(activity, "1-21-1", intent);
                activity.finish();
            } else {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The newStockPage rows take precedence, and stockItems is used only when the page
                // or its rows are null. Both values are cast to Serializable, so the list behind
                // them must implement it or the click throws.
                if (activity.newStockPage != null
                        && activity.newStockPage.getRows() != null) {
                    bundle.putSerializable("purchase_all",
                            (Serializable) activity.newStockPage.getRows());
                } else {
                    bundle.putSerializable("purchase_all", (Serializable) activity.stockItems);
                }
                intent.putExtras(bundle);
                PageNavigator.navigate(activity, "1-94-2", intent);
            }
        }
    }
}
