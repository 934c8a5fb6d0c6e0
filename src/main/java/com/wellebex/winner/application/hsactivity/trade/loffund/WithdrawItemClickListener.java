/*
 * Handles a tap on an order row's button. It moves tradeQuery to the tapped row and asks for
 * confirmation, including the entrust number when the row has a non-blank one.
 */
package com.wellebex.winner.application.hsactivity.trade.loffund;

import android.app.AlertDialog;
import android.view.View;

class WithdrawItemClickListener implements View.OnClickListener {
    final LofFundWithdrawActivity activity;

    WithdrawItemClickListener(LofFundWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The button's tag holds its Integer row index. The dialog and the confirm listener
        // both read that row.
        activity.selectedIndex = (Integer) v.getTag();
        activity.tradeQuery.setIndex(activity.selectedIndex);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        String entrustNO = activity.tradeQuery.getInfoByParam("entrust_no");
        if (entrustNO != null && entrustNO.trim().length() > 0) {
            builder.setMessage("是否撤单? 委托号：" + entrustNO);
        } else {
            builder.setMessage("是否撤单?");
        }

        // The OK button's listener reads tradeQuery at the row set above, so the query must stay
        // on that row until the button is pressed.
        builder.setPositiveButton("确定", activity.getPositiveListener());
        builder.setNegativeButton("取消", activity.getPositiveListener());
        builder.show();

    }
}
