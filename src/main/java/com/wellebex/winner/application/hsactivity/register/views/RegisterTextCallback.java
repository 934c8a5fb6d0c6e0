/*
 * Bridges the phone field's AmountTextWatcher to RegisterView: each reported change goes to
 * onPhoneTextChanged as a String, which a subclass can use to enable buttons.
 */
package com.wellebex.winner.application.hsactivity.register.views;

import com.wellebex.winner.application.hsactivity.base.callback.FieldKey;

class RegisterTextCallback implements FieldKey {
    

    final RegisterView view;
    
    
    
    RegisterTextCallback(RegisterView view) {
        this.view = view;
    }
    
    @Override
    public void onTextChanged(CharSequence key) {
        view.onPhoneTextChanged(key.toString());
    }

}
