/*
 * Opens the account picker when the account field is clicked, with entries of the form "exchange
 * name-account". In modes 0 and 4, entries are built from the stockholder table in accountInfo.
 * Row 0 goes through StringUtils.getExchangeName and row 1 is appended after the dash, column by
 * column. Other modes reuse the accountList that NetworkResponseTask fills. When the chosen source
 * is null, no picker is shown.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.view.View;

import com.wellebex.winner.advert.StringUtils;

class AccountDropdownListener implements View.OnClickListener {

    final DanBWDActivity activity;

    AccountDropdownListener(DanBWDActivity activity) {
        this.activity = activity;
    }

    // popup menu
    @Override
    public void onClick(View view) {


        if ((activity.mode == 0) || (activity.mode == 4)) {

            if (activity.accountInfo != null && activity.accountInfo.getStockholderTable() != null) {

                CharSequence[][] accountInfo = activity.accountInfo.getStockholderTable();

                if (accountInfo != null) {

                    // The entry count comes from the length of row 0, so row 1 must have at least
                    // as many columns.
                    int rowCount = accountInfo[0].length;

                    String[] accountArray = new String[rowCount];
                    for (int i = 0; i < rowCount; i++) {

                        accountArray[i] = StringUtils.getExchangeName(accountInfo[0][i].toString()) + "-" + accountInfo[1][i].toString();
                    }

                    DanBWDActivity.showAccountPicker(activity, accountArray);
                }

            }
        } else {

            if (activity.accountList != null) {
                int size = activity.accountList.size();
                String[] accountArray = new String[size];
                for (int i = 0; i < size; ++i) {
                    accountArray[i] = activity.accountList.get(i);
                }

                DanBWDActivity.showAccountPicker(activity, accountArray);
            }
        }

    }
}
