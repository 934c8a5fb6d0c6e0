/*
 * Screen for synchronising a token. It inflates a form with three text fields and a confirm
 * button, gives the button a DynamicPwdClickListener and routes replies to a DynamicPwdSynHandler.
 * Both helpers hold this activity and read or clear its package-visible fields directly, so those
 * fields must be assigned in onCreateContent before any click can happen.
 */
package com.wellebex.winner.application.hsactivity.trade.uniauth;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;

public class DynamicPwdSynActivity extends AbstractActivity {

	/**
	 * Created when the activity is constructed, before onCreateContent, so the listener and
	 * handler already exist when the views are wired.
	 */
	protected Handler handler = new DynamicPwdSynHandler(this);

	View.OnClickListener clickListener = new DynamicPwdClickListener(this);

	EditText lingpaiEt;
	EditText dynPwd1Et;
	EditText dynPwd2Et;
	Button okButton;

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.trade_safety_dyn_synchro);

		lingpaiEt = (EditText) findViewById(R.id.lingpai_et);
		dynPwd1Et = (EditText) findViewById(R.id.dyn_pwd_1_et);
		dynPwd2Et = (EditText) findViewById(R.id.dyn_pwd_2_et);
		okButton = (Button) findViewById(R.id.ok_button);
		okButton.setOnClickListener(clickListener);
		softKeyBoard = new MySoftKeyBoard(this, 0);
		// All three fields take their input through MySoftKeyBoard.
		softKeyBoard.addEditText(lingpaiEt);
		softKeyBoard.addEditText(dynPwd1Et);
		softKeyBoard.addEditText(dynPwd2Et);
	}
}
