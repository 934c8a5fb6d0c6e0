/*
 * Shows a dialog that cannot be cancelled, asking the client to confirm signing e-contracts; the
 * message comes from the param config or a fixed default. Confirming sets is_choice to "true" in
 * the current session's user info, refreshes the screen when it is a list screen and sends message
 * 0 to the handler if one was given. Declining finishes the screen. start is the entry point and
 * only calls checkContractSign.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

/**
 * The e-contract's first use: the client confirms signing e-contracts (param econtract_choice_prompt), which the
 * session then keeps (is_choice "true"); a list screen then queries, a handler is told, and "取消" leaves the screen.
 */
class ContractSignHelper {
    final TradeAbstractActivity activity;
    final Handler handler;

    ContractSignHelper(TradeAbstractActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    void checkContractSign() {
        // A null or empty config value falls back to the built-in question.
        String prompt = WinnerApplication.getInstance().getParamConfig().getConfig("econtract_choice_prompt");
        new AlertDialog.Builder(activity).setTitle("电子合同")
                .setMessage(prompt == null || prompt.length() == 0 ? "确认以电子方式签署基金合同？" : prompt)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is stored in the session's user info, so it lasts as long as
                        // that session.
                        WinnerApplication.getInstance().getTradeManager().getCurrentSession().getUserInfo().put("is_choice", "true");
                        // Only list screens have refreshData, so other screens get no refresh
                        // here.
                        if (activity instanceof TradeAbstractListActivity) {
                            ((TradeAbstractListActivity) activity).refreshData();
                        }
                        // handler may be null, and then confirming only sets the flag and
                        // refreshes.
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining closes the whole screen, not just the dialog.
                        activity.finish();
                    }
                }).setCancelable(false).show();
    }

    void start() {
        checkContractSign();
    }
}
