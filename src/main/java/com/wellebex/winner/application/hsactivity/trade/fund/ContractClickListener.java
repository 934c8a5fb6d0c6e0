package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.navigation.PageNavigator;

/** A contract's title or "阅读": the contract (the address in the view's tag) opens in the web page ("1-90"). */
class ContractClickListener implements View.OnClickListener {
    final FundEtcContractSignActivity activity;

    ContractClickListener(FundEtcContractSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("key_url", v.getTag().toString());
        intent.putExtra("activity_title_key", "电子合同");
        PageNavigator.navigate(activity, "1-90", intent);
    }
}
