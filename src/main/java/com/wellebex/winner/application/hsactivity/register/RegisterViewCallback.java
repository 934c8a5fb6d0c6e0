/*
 * Forwards a register view's progress to the activity. Start shows the progress dialog, success
 * runs the post-login navigation, and end dismisses the dialog.
 */
package com.wellebex.winner.application.hsactivity.register;

import com.wellebex.winner.application.hsactivity.register.views.RegisterCallback;

class RegisterViewCallback implements RegisterCallback {
    final PhoneNumLoginActivity activity;
    RegisterViewCallback(PhoneNumLoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onStart() {
        activity.showProgressDialog();
    }
    @Override
    public void onSuccess() {
        activity.navigateAfterLogin();
    }
    @Override
    public void onEnd() {
        activity.dismissProgressDialog();
    }
}
