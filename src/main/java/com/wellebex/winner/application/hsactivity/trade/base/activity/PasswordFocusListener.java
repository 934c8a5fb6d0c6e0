/*
 * Focus handler for the login activity's password field: when the field gains focus, it asks the
 * activity's input method service to show the soft keyboard for that view.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Opens the password keyboard when the password field gets the focus. */
class PasswordFocusListener implements View.OnFocusChangeListener {
	final LoginActivity activity;

	PasswordFocusListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Losing focus does nothing, so the keyboard is not hidden here.
		if (hasFocus) {
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(v, 0);
		}
	}
}
