/*
 * Routes taps on the function list of StockOtherFunctionActivity. The tapped item is read from the
 * list's adapter. The item with id "1-21-4-37" opens straight through PageNavigator with its title
 * and URL as extras. Every other item goes through the activity's openFunction, which adds
 * buy/sell flags and risk checks.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.navigation.PageNavigator;
import com.wellebex.winner.model.menu.TradeMenuItem;

class FunctionItemClickListener implements AdapterView.OnItemClickListener {
    final StockOtherFunctionActivity owner;

    FunctionItemClickListener(StockOtherFunctionActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TradeMenuItem item = (TradeMenuItem)parent.getAdapter().getItem(position);
        if (item.getId().equals("1-21-4-37")) {
            String functionId = item.getId();
            Intent intent = new Intent();
            // Only this item passes its URL along; openFunction passes just the title.
            intent.putExtra("title", item.getTitle());
            intent.putExtra("url", item.getUrl());
            if (functionId != null) {
                PageNavigator.navigate(this.owner, functionId, intent);
            }
        } else {
            this.owner.openFunction(item.getId(), item.getTitle());
        }
    }
}
