/*
 * Handles the switch-account confirmation dialog. For a row already logged in, it makes that login
 * current and stores it as the remembered account. Otherwise it opens page "1-21-1" with the row's
 * account preset for login.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.framework.AccountManager;
import com.wellebex.winner.application.navigation.PageNavigator;
import com.wellebex.winner.model.AccountInfo;
import com.wellebex.winner.model.LoginInfo;
import com.wellebex.winner.advert.ActivityLauncher;
import com.wellebex.winner.advert.ConfigStore;

import java.util.List;

class SwitchAccountDialogListener implements DialogInterface.OnClickListener {
    final SwitchSessionActivity activity;

    SwitchAccountDialogListener(SwitchSessionActivity switchSessionActivity) {
        this.activity = switchSessionActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive and negative buttons are handled; any other button leaves the dialog
        // open.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // selectedIndex must point into the adapter, and the chosen row decides which branch
            // runs.
            TradeSessionItem selectItem = this.activity.accountAdapter.getItem(this.activity.selectedIndex);
            if (selectItem.isLoggedIn()) {
                List<LoginInfo> list = WinnerApplication.getInstance().getTradeManager().getAccounts();
                if (list != null && list.size() > 0) {
                    int j = list.size();
                    for (int i = 0; i < j; i++) {
                        LoginInfo loginInfo = list.get(i);
                        // A login matches when its account type, as text, equals the row's trade
                        // type and either its fund account or its client id equals the row's
                        // account. Only the first match is used, because the loop breaks after it.
                        if (String.valueOf(list.get(i).getAccountInfo().getAccountType()).equals(selectItem.getTradeType()) && (loginInfo.getFundAccount().equals(selectItem.getAccount()) || loginInfo.getClientId().equals(selectItem.getAccount()))) {
                            WinnerApplication.getInstance().getTradeManager().setCurrentLogin(loginInfo);
                            AccountManager.getInstance().refresh();
                            ConfigStore store = ConfigStore.getInstance(this.activity.getApplicationContext());
                            // Holding the store's lock while the transaction is open stops other
                            // code that also locks the store from writing between these four
                            // values.
                            synchronized (store) {
                                store.getDatabase().beginTransaction();
                                // Stored keys use the trade type's position in the account list
                                String tradeType = selectItem.getTradeType();
                                List<AccountInfo> listAccount = WinnerApplication.getInstance().getTradeConfig().getTradeTypes();
                                for (int v = 0; v < listAccount.size(); v++) {
                                    if (tradeType.equals(String.valueOf(listAccount.get(v).getAccountType()))) {
                                        // Example: with trade types [1, 3] and row trade type "3",
                                        // tradeType becomes "1", giving keys remember1, account1
                                        // and acctype1 and tradetype "1". With no match, the raw
                                        // trade type is kept.
                                        tradeType = String.valueOf(v);
                                        break;
                                    }
                                }
                                store.setValue("remember" + tradeType, "true");
                                store.setValue("account" + tradeType, selectItem.getAccount());
                                store.setValue("acctype" + tradeType, selectItem.getAccountType());
                                store.setValue("tradetype", String.valueOf(tradeType));
                                store.getDatabase().setTransactionSuccessful();
                                store.getDatabase().endTransaction();
                            }
                            // When the intent carries my_info_switch_account=true the activity
                            // only closes; otherwise the trade home opens.
                            if (this.activity.getIntent().getBooleanExtra("my_info_switch_account", false)) {
                                this.activity.finish();
                            } else {
                                ActivityLauncher.openTradeHome(this.activity);
                            }
                            break;
                        }
                    }
                }
            } else {
                Intent intent = new Intent();
                intent.putExtra("login_account", selectItem.getAccount());
                intent.putExtra("login_account_type", selectItem.getAccountType());
                intent.putExtra("login_trade_type", selectItem.getTradeType());
                intent.putExtra("my_info_switch_account", true);
                PageNavigator.navigate(this.activity, "1-21-1", intent);
            }
            // Both branches close the dialog and the activity, even when no login matched.
            dialog.dismiss();
            this.activity.finish();
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            dialog.dismiss();
        }
    }
}
