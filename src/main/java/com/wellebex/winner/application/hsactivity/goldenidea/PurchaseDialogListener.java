package com.wellebex.winner.application.hsactivity.goldenidea;

import android.app.Activity;
import android.content.DialogInterface;

import com.wellebex.winner.application.navigation.PageNavigator;

/** "我的金点子" of a refusal's dialog: the sign page ("1-40-1"), as the login's dialog goes. */
class PurchaseDialogListener implements DialogInterface.OnClickListener {
    final Activity activity;

    PurchaseDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PageNavigator.navigate(activity, "1-40-1");
    }
}
