/*
 * Reacts to a tab being checked in StockOptionDetailListView. It maps the button's id to a tab
 * index and empties the rows. It then passes the tab's tagged expiry date to the view's
 * dateChangeListener, with null as the second argument.
 */
package com.wellebex.winner.application.hsactivity.quote.option.view;

import android.widget.CompoundButton;

import com.wellebex.stockwinner.fzzq.R;

import java.util.List;

class TabCheckedListener implements CompoundButton.OnCheckedChangeListener{
    final StockOptionDetailListView owner;

    TabCheckedListener(StockOptionDetailListView owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // The call for the button being unchecked is ignored; only the newly checked one acts.
        if (isChecked) {
            switch (buttonView.getId()) {
            case R.id.trade_treport_tab_cur_month:
                owner.selectedTab = 0;
                break;
            case R.id.trade_treport_tab_next_month:
                owner.selectedTab = 1;
                break;
            case R.id.trade_treport_tab_cur_season:
                owner.selectedTab = 2;
                break;
            case R.id.trade_treport_tab_next_season:
                owner.selectedTab =3;
                break;
            case R.id.trade_treport_tab_temp:
                owner.selectedTab =4;
                break;
            // An unknown id keeps the old selectedTab but still clears the rows and reports the
            // date.
            default:
                break;
            }
            // The old expiry's rows are removed before the listener is told of the new date.
            owner.adapter.setItems((List) null);
            owner.adapter.notifyDataSetChanged();
            String date = buttonView.getTag().toString();
            if (null != owner.dateChangeListener) {
                owner.dateChangeListener.onDateChanged(date, null);
            }
        }
    }

}
