/*
 * Opens the IPO payment page for the allotment row selected in the activity. It passes the stock
 * code, exchange type and name, with ipo_lucky_amount as occur_amount and issue_price as
 * business_price, and then forwards through PageNavigator.
 */
package com.wellebex.winner.quote.ipo;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.navigation.PageNavigator;

 class OpenPayClickListener implements View.OnClickListener {

    final IPOLuckyQueryActivity activity;

    OpenPayClickListener(IPOLuckyQueryActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // selectedQuery must be set before a click, because it is read here without a null check.
        Intent intent = new Intent(activity, IPOPayActivity.class);
        intent.putExtra("stock_code",
                activity.selectedQuery.getInfoByParam("stock_code"));
        intent.putExtra("exchange_type",
                activity.selectedQuery.getInfoByParam("exchange_type"));
        intent.putExtra("stock_name",
                activity.selectedQuery.getInfoByParam("stock_name"));
        intent.putExtra("occur_amount",
                activity.selectedQuery.getInfoByParam("ipo_lucky_amount"));
        intent.putExtra("business_price",
                activity.selectedQuery.getInfoByParam("issue_price"));
        PageNavigator.forward(activity, "1-21-4-14-3", intent);
    }
}
