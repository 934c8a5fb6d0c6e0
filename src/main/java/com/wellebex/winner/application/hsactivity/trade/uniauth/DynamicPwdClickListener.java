/*
 * Handles the confirm button on the token-sync screen. It reads the token serial number and the
 * two dynamic passwords from the activity's fields and stops at the first empty one with a message
 * dialog. Otherwise it shows the progress dialog and sends a sync request whose reply goes to the
 * activity's handler.
 */
package com.wellebex.winner.application.hsactivity.trade.uniauth;

import android.text.TextUtils;
import android.view.View;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.AccountUtils;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.LoginInfo;
import com.wellebex.winner.network.TradeRequests;

class DynamicPwdClickListener implements View.OnClickListener {
	final DynamicPwdSynActivity activity;

	DynamicPwdClickListener(final DynamicPwdSynActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok_button: {

			// The session is fetched before validation. Its account and its user-info entries
			// "input_content" and "content_type" are sent along with the three typed values.
			LoginInfo info = WinnerApplication.getInstance().getTradeManager().getCurrentSession();
			String lingpaiSerialNumber = activity.lingpaiEt.getText().toString();
			if (TextUtils.isEmpty(lingpaiSerialNumber)) {
				StringUtils.showMessageDialog(activity, "令牌序列号不能为空.", null);
				break;
			}
			String dynamicPwd1 = activity.dynPwd1Et.getText().toString();
			if (TextUtils.isEmpty(dynamicPwd1)) {
				StringUtils.showMessageDialog(activity, "动态密码1不能为空.", null);
				break;
			}
			String dynamicPwd2 = activity.dynPwd2Et.getText().toString();
			if (TextUtils.isEmpty(dynamicPwd2)) {
				StringUtils.showMessageDialog(activity, "动态密码2不能为空.", null);
				break;
			}
			// Shown before the request is sent; DynamicPwdSynHandler dismisses this dialog in all
			// three of its callbacks.
			activity.showProgressDialog();
			TradeRequests.syncDynamicPassword(info.getAccount(),
					info.getUserInfo().get("input_content"),
					info.getUserInfo().get("content_type"), lingpaiSerialNumber,
					dynamicPwd1, dynamicPwd2, activity.handler);
		}
			break;
		}
	}
}
