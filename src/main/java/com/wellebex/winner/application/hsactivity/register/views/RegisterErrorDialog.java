/*
 * Runnable that RegisterView posts when a register or activation reply carries a non-zero error
 * number; it shows a cancelable alert holding the packet's error text.
 */
package com.wellebex.winner.application.hsactivity.register.views;

import android.app.AlertDialog;

import com.wellebex.armo.sdk.common.busi.macs.MacsRegOrActivePacket;
import com.wellebex.stockwinner.fzzq.R;

class RegisterErrorDialog implements Runnable {
    
    
    final RegisterView view;
    final MacsRegOrActivePacket packet;
    

    RegisterErrorDialog(RegisterView view, MacsRegOrActivePacket packet) {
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
                .setMessage(errInfo);
                // OK only dismisses the dialog; no saved registration state is changed.
                builder.setPositiveButton(android.R.string.ok, null);
            builder.create().show();
    }
}
