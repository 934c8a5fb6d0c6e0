/*
 * Runnable that shows the quick-registration success notice for a QuickRegisterView; its view and
 * packet fields are read by QuickRegisterSuccessClickListener to save the result.
 */
package com.wellebex.winner.application.hsactivity.register.views;

import android.app.AlertDialog;

import com.wellebex.armo.sdk.common.busi.macs.MacsRegOrActivePacket;
import com.wellebex.stockwinner.fzzq.R;

class QuickRegisterSuccessDialog implements Runnable {
    
    
    final QuickRegisterView view;
    final MacsRegOrActivePacket packet;
    
   
    QuickRegisterSuccessDialog(QuickRegisterView view, MacsRegOrActivePacket packet) {
        this.view = view;
        this.packet = packet;
    }
    
    
    @Override
    public void run() {
        // The dialog cannot be cancelled, so leaving it means pressing OK, which runs the listener
        // that saves the registration.
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext())
                                            .setIcon(android.R.drawable.ic_dialog_info)
                                            .setCancelable(false)
                                            .setTitle(R.string.dialog_title_waring_defalut)
                                            .setMessage("一键注册成功！");
        builder.setPositiveButton(android.R.string.ok, new QuickRegisterSuccessClickListener(this));
        builder.create().show();
    }
    
}
