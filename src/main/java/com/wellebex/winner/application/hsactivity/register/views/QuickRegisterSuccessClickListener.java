/*
 * OK handler of QuickRegisterSuccessDialog: it saves the phone number, certificate and registered
 * flag from the reply packet into the runtime config, then tells the QuickRegisterView that
 * registration succeeded.
 */
package com.wellebex.winner.application.hsactivity.register.views;

import android.content.DialogInterface;

import com.wellebex.winner.advert.encrypt.MobileEncryptor;
import com.wellebex.winner.application.base.WinnerApplication;

class QuickRegisterSuccessClickListener implements DialogInterface.OnClickListener {
    
    
    final QuickRegisterSuccessDialog owner;
    
    
    QuickRegisterSuccessClickListener(QuickRegisterSuccessDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // register success.
        if("1".equals(WinnerApplication.getInstance().getParamConfig().getConfig("encrypt_for_tel"))){
        	String phone=MobileEncryptor.decrypt( owner.packet
                    .getMobileTel());
            WinnerApplication.getInstance().getRuntimeConfig().setConfig(
                    "user_telephone", phone);
        }else{

            WinnerApplication.getInstance().getRuntimeConfig().setConfig(
                    "user_telephone", owner.packet
                            .getMobileTel());
        }
        
        WinnerApplication.getInstance().getRuntimeConfig().setConfig(
                "user_cert", owner.packet
                        .getCertificate());
        WinnerApplication.getInstance().getRuntimeConfig().setConfig(
                "is_registed", "true");
        // Success is reported only after all three values have been saved.
        owner.view.notifySuccess();
    }    

}
