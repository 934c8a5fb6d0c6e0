/*
 * Reuses IfsRegisterView's layout, validation and network flow for the login page added after each
 * type 7 tab. It shows the "activation" view and hides the register button and all
 * verification-code widgets, so only the phone and password inputs remain from the parent form.
 */
package com.wellebex.winner.application.hsactivity.register.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.wellebex.stockwinner.fzzq.R;

public class IfsLoginView extends IfsRegisterView {

	public IfsLoginView(Context context) {
		super(context);
	}

	public IfsLoginView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initView() {

		// The parent setup must run first, since it looks up the views and sets their click
		// listeners and visibility that the lines below override.
		super.initView();
		findViewById(R.id.activation).setVisibility(View.VISIBLE);
		findViewById(R.id.btn_register).setVisibility(View.GONE);
		findViewById(R.id.register_get_verify).setVisibility(View.GONE);
		findViewById(R.id.verify_tv).setVisibility(View.GONE);
		findViewById(R.id.register_verify).setVisibility(View.GONE);

	}

}
