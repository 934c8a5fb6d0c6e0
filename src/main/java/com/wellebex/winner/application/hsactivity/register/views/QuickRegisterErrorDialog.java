/*
 * Runnable that shows a cancelable alert for a failed quick registration, whose message is the
 * response packet's error text followed by a fixed prompt to register by hand.
 */
package com.wellebex.winner.application.hsactivity.register.views;

import android.app.AlertDialog;

import com.wellebex.armo.sdk.common.busi.macs.MacsRegOrActivePacket;
import com.wellebex.stockwinner.fzzq.R;

class QuickRegisterErrorDialog implements Runnable {
    
    
    final QuickRegisterView view;
    final MacsRegOrActivePacket packet;
    

    QuickRegisterErrorDialog(QuickRegisterView view, MacsRegOrActivePacket packet) {
        this.view = view;
        this.packet = packet;
    }
    
    
    @Override
    public void run() {
        String errInfo = packet.getErrorInfo();
        
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext())
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setCancelable(true)
                .setTitle(R.string.dialog_title_waring_defalut)
                .setMessage(errInfo + "一键注册失败，请手动注册");
                // With no listener attached, OK only dismisses the dialog and nothing else is
                // notified.
                builder.setPositiveButton(android.R.string.ok, null);
            builder.create().show();
    }
    
}
