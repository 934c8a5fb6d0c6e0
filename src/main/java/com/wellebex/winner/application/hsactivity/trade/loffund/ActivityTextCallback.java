/*
 * Forwards each text change reported through the FieldKey callback to the activity's onTextInput,
 * passing the new text unchanged.
 */
package com.wellebex.winner.application.hsactivity.trade.loffund;

import com.wellebex.winner.application.hsactivity.base.callback.FieldKey;

class ActivityTextCallback implements FieldKey {
    final LofFundBaseActivity activity;

    ActivityTextCallback(LofFundBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s) {
        activity.onTextInput(s);

    }

}
