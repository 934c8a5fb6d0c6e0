/*
 * Handles both buttons on the reserved-message screen. The info button builds an HTML help page
 * through the activity and shows it in a WebView inside an alert dialog. The confirm button stores
 * the typed text and account info on the activity, rejects an empty message, picks the subsystem
 * number from the account type and sends the change request. The reply goes to
 * ReservedInfoHandler, and it and the dialog listener later read newReservedInfo from the
 * activity.
 */
package com.wellebex.winner.application.hsactivity.trade.uniauth;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.TradeRequests;

class ReservedInfoClickListener implements View.OnClickListener {
	final ReservedInfoEditActivity activity;

	ReservedInfoClickListener(final ReservedInfoEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.info:{
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			View dialogView = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.webview_only, null);
			WebView webView = (WebView) dialogView.findViewById(R.id.container);
			// The MIME type string carries the UTF-8 charset, and the encoding argument is null.
			webView.loadData(activity.buildSafetyInfoHtml(),"text/html; charset=utf-8",null);
			builder.setTitle("提示说明");
			builder.setView(dialogView);
			builder.setPositiveButton("确定", new SafetyInfoDialogListener(this)).create().show();
		}
			break;
		case R.id.ok_button: {
			// Fetched again in case onCreateContent got null. A null result here too throws on
			// getAccountInfo below.
			if (null == activity.loginInfo)
				activity.loginInfo = WinnerApplication.getInstance().getTradeManager().getCurrentSession();
			// Text and account info are read before the empty check, so even a rejected attempt
			// overwrites newReservedInfo on the activity.
			activity.newReservedInfo = activity.modifyMessageEdit.getText().toString();
			activity.accountInfo = activity.loginInfo.getAccountInfo();

			if (TextUtils.isEmpty(activity.newReservedInfo)) {
				StringUtils.showMessageDialog(activity, "预留信息不能为空!", null);
				break;
			}
			// ReservedInfoHandler dismisses this dialog on success and on failure.
			activity.showProgressDialog();
			// 账户类型为3时使用子系统号112，否则使用103
			if (3 == activity.accountInfo.getAccountType()) {
				activity.subSystemNo = 112;
			} else {
				activity.subSystemNo = TradePacket.SUBSYSTEM_NO;
			}
			TradeRequests.modifyReservedInfo(activity.newReservedInfo, activity.handler, activity.subSystemNo);

		}
			break;
		default:
			break;
		}
	}
}
