/*
 * Third-party login variant of RegisterView: it adds a verification code field, hides the
 * recommender row, and submits the phone with the typed code as the register request's password.
 */
package com.wellebex.winner.application.hsactivity.register.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.items.MySoftKeyBoard;

/**
 * 第三方登录界面
 * 
 */
public class ThirdPartyLoginView extends RegisterView {
	
	
	private EditText verifyEdit;
	

	public ThirdPartyLoginView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView();
	}

	public ThirdPartyLoginView(Context context) {
		super(context);
		this.initView();
	}
	
	
	private void initView() {
		verifyEdit = (EditText) this.findViewById(R.id.register_verify);
		
		// This also stores the current phone text; the base onPhoneTextChanged does nothing.
		onPhoneTextChanged(this.getPhone());

		hideView(R.id.recommend_row);
	}
	
	
	@Override
	public void attachKeyBoard(MySoftKeyBoard keyBoard) {
		super.attachKeyBoard(keyBoard);
		keyBoard.addEditText(verifyEdit);
	}

	@Override
	protected String getHelpText() {
		return this.config.getConfig("reg_help");
	}
	
	
	@Override
	protected void submit() {
		// getPhone refreshes the field that sendRegisterRequest reads.
		String phone = this.getPhone();
		if (TextUtils.isEmpty(phone) || phone.length() < 11) {
			this.showMessage("手机号码输入不正确！");
		} else {
			// Requests are sent only when the phone has at least 11 characters and the code is
			// non-empty.
			String code = verifyEdit.getText().toString();
			if (TextUtils.isEmpty(code)) {
				showMessage("请输入验证码！");
			} else {
				this.notifyStart();
				this.sendRegisterRequest(code);
				this.sendRecommendRequest();
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.register_third_party_view;
	}

}
