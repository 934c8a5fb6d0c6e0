/*
 * Handles taps on the login screen's buttons and dispatches on the tapped view's id. The login
 * button takes one of three routes. With unified auth on, it hands off to activity.doLogin. In
 * customer mode, it builds a customer login packet. Otherwise it builds one of four trade login
 * packets, chosen by the current trade type's account type, fills it from the form fields and
 * spinners, validates it, shows a cancellable progress dialog and sends it with the activity's
 * handler. The other buttons open the account-opening or card-login pages, redraw the captcha,
 * request an SMS code, offer to delete a saved account or close the screen. All results, such as
 * packets, dialogs, request ids and login flags, are left in fields of the activity.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.armo.sdk.common.busi.customer.CustomerUserLoginPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuLoginPacket;
import com.wellebex.armo.sdk.common.util.NetworkUtils;
import com.wellebex.armo.sdk.interfaces.error.ErrorUtils;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.navigation.PageNavigator;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.AccountItem;
import com.wellebex.winner.network.MacsNetManager;
import com.wellebex.winner.network.TradeRequests;

class LoginClickListener implements View.OnClickListener {
	
	/**
	 * The owning login screen; every branch reads its form widgets and writes its login state
	 * fields.
	 */
	final LoginActivity activity;
	
	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.new_account:
			// The native page "1-3" is opened only when openAccountUrl equals "cairenhui"; any
			// other value, empty included, opens page "1-90" with that URL and the add-account
			// title.
			if (!StringUtils.isEmpty(activity.openAccountUrl) && "cairenhui".equals(activity.openAccountUrl)) {
	    		//判断客户情况
	    		boolean result = WinnerApplication.getInstance().getUserManager().isLogin();
	    		
	    		// A logged-in user always reaches the page; a logged-out user is stopped with no
	    		// feedback when isOpenAccountAllowed() is true or the "is_forbidden_reg" flag is
	    		// set.
	    		if (result == false) {
		    		boolean isCertificated = WinnerApplication.getInstance().getUserManager().isOpenAccountAllowed();
		    		
		    		if (isCertificated || WinnerApplication.getInstance().getParamConfig().getBoolean("is_forbidden_reg")) {
		    			break;
		    		}
	    		}
				Intent intent = new Intent();
				intent.putExtra("kaihu", "true");
				PageNavigator.navigate(activity, "1-3" , intent);
			} else {
				Intent intent = new Intent();
				intent.putExtra("key_url", activity.openAccountUrl);
				intent.putExtra("activity_title_key", activity.getString(R.string.addaccount_btn_text));
				PageNavigator.navigate(activity, "1-90", intent);
			}
			
			break;
		case R.id.card_login_btn:
			// The activity's own intent is forwarded, so whatever extras started this screen reach
			// the card-login page.
			PageNavigator.navigate(activity, "1-47", activity.getIntent());
			break;
		case R.id.login_btn:
			// hasUnifiedAuth is set by LoginTypeSelectedListener when the chosen index lies past
			// the configured trade types, and in that case none of the form fields below are read.
			if ( activity.hasUnifiedAuth ) {
				activity.doLogin();
				break;
			}
			if ( activity.customerLoginMode ) {
				activity.customerLoginPacket = new CustomerUserLoginPacket();
				
				String unionNo = activity.accountEdit.getText().toString();
				String unionPassword = activity.passwordEdit.getText().toString();
				String unionSecurityPassword = activity.safetyPasswordEdit.getText().toString();

				// All three fields must be non-empty, but only the account and the password go
				// into the packet, along with a fixed depart number.
				if ( unionNo.length() == 0 || unionPassword.length() == 0 || unionSecurityPassword.length() == 0 ) {
					new AlertDialog.Builder(activity)
					.setMessage(R.string.longin_invalid_dialog_text)
					.setPositiveButton(R.string.dialog_ok_btn_text, null)
					.show();
				} else {
					activity.progressDialog = ProgressDialog.show(activity, null, "登录中...", true);
					activity.progressDialog.setCancelable(true);
					activity.customerLoginPacket.setUserNo(unionNo);
					
					activity.customerLoginPacket.setPasswords(unionPassword);
					activity.customerLoginPacket.setDepartNo("10000");
					// The packet object stays in customerLoginPacket, and the id returned by
					// sendTablePacket is kept in expectedEventId.
					activity.expectedEventId = MacsNetManager.sendTablePacket(activity.customerLoginPacket, activity.handler,
							false);
				}
				// The flag is reset even when validation failed and nothing was sent.
				activity.loginResultHandled = false;
			} else {

				// Only account types 1 to 4 create a packet; for any other value every later
				// per-type step is skipped as well, so nothing is sent.
				if ( 1 == activity.currentTradeType.getAccountType() ) {
					activity.secuLoginPacket = new SecuLoginPacket();
				} else if ( 2 == activity.currentTradeType.getAccountType() ) {
					activity.futsLoginPacket = new FutsLoginPacket();
				} else if ( 3 == activity.currentTradeType.getAccountType() ) {
					activity.marginLoginPacket = new MarginLoginPacket();
				} else if ( 4 == activity.currentTradeType.getAccountType() ) {
					activity.optionLoginPacket = new OptionLoginPacket();
				}

				String safetyType;
				// With no safety types configured, safetyType falls back to "0", which asks for no
				// safety password and no captcha check.
				if ( activity.safetyTypes.size() > 0 ) {
					AccountOption option = activity.safetyTypes
							.get(activity.safetyTypeSpinner.getSelectedItemPosition());
					safetyType = option.getCode();
				} else {
					safetyType = "0";
				}
				String account = activity.accountEdit.getText().toString();
				int salesDeptIndex = activity.salesDeptSpinner.getSelectedItemPosition();
				String salesDeptCode;
				// Row 1 of getBranches() holds codes indexed by spinner position, so a selected
				// position of 2 sends getBranches()[1][2]. When nothing is selected or no branches
				// exist, "1001" is sent.
				if ( salesDeptIndex == AdapterView.INVALID_POSITION || activity.currentTradeType.getBranches() == null ) {
					salesDeptCode = "1001";
				} else {
					salesDeptCode = activity.currentTradeType.getBranches()[1][salesDeptIndex];
				}

				if ( 1 == activity.currentTradeType.getAccountType() ) {
					activity.secuLoginPacket.setEntrustSafety(safetyType);
					activity.secuLoginPacket.setOpEntrustWay(activity.currentTradeType.getEntrustWay());
					activity.secuLoginPacket.setBranchNo(salesDeptCode);
				} else if ( 2 == activity.currentTradeType.getAccountType() ) {
					activity.futsLoginPacket.setEntrustSafety(safetyType);
					activity.futsLoginPacket.setOpEntrustWay(activity.currentTradeType.getEntrustWay());
					activity.futsLoginPacket.setBranchNo(salesDeptCode);
				} else if ( 3 == activity.currentTradeType.getAccountType() ) {
					activity.marginLoginPacket.setEntrustSafety(safetyType);
					activity.marginLoginPacket.setOpEntrustWay(activity.currentTradeType.getEntrustWay());
					activity.marginLoginPacket.setBranchNo(salesDeptCode);
				} else if ( 4 == activity.currentTradeType.getAccountType() ) {
					activity.optionLoginPacket.setEntrustSafety(safetyType);
					activity.optionLoginPacket.setOpEntrustWay(activity.currentTradeType.getEntrustWay());
					activity.optionLoginPacket.setBranchNo(salesDeptCode);
				}

				String password = activity.passwordEdit.getText().toString();
				String safetyPassword = activity.safetyPasswordEdit.getText().toString();

				// Checks run in order: a missing field shows the generic dialog. Then, for safety
				// type "1", a safety password that differs from captchaView.getCode() clears both
				// password fields, refocuses the password and shows the captcha dialog. Only a
				// form that passes both checks is sent.
				if ( account.length() == 0
						|| password.length() == 0
						|| ( safetyType.equals("1") && safetyPassword.length() == 0 ) ) {
					new AlertDialog.Builder(activity)
						.setMessage(R.string.longin_invalid_dialog_text)
						.setPositiveButton(R.string.dialog_ok_btn_text, null)
						.show();
				} else if ( safetyType.equals("1") && !safetyPassword.equals(activity.captchaView.getCode()) ) {
					activity.passwordEdit.setText("");
					activity.passwordEdit.requestFocus();
					activity.safetyPasswordEdit.setText("");
					new AlertDialog.Builder(activity)
						.setMessage(R.string.longin_invalid_captcha_text)
						.setPositiveButton(R.string.dialog_ok_btn_text, null)
						.show();
				} else {
					
					// Without a network, a toast appears and the method returns before any dialog
					// is shown, leaving loginResultHandled as it was.
					if (!NetworkUtils.isNetworkAvailable()) {
						StringUtils.showToast(ErrorUtils.getErrorInfoByNo(-10400));
						
						return;
					}
					
					activity.progressDialog = ProgressDialog.show(activity, null, "登录中...", true);
					activity.progressDialog.setCancelable(true);

					// The account-type spinner position selects the AccountItem whose value and type
					// describe how the entered account is read.
					int typeIndex = activity.accountTypeSpinner.getSelectedItemPosition();

					// accountLoginDone is cleared, and accountLoginFailed starts true only for
					// account type 4.
					activity.accountLoginDone = false;
					activity.accountLoginFailed = 4 == activity.currentTradeType.getAccountType();
					if ( 1 == activity.currentTradeType.getAccountType() ) {
						activity.secuLoginPacket.setInputContent(((AccountItem) activity.accountTypeSpinner.getAdapter().getItem(
								typeIndex)).inputContent);
						activity.secuLoginPacket.setContentType(((AccountItem) activity.accountTypeSpinner.getAdapter().getItem(
								typeIndex)).contentType);
						activity.secuLoginPacket.setAccountContent(account);
						activity.secuLoginPacket.setPassword(password);
						activity.secuLoginPacket.setOpStation(activity.getSession().getOpStation());

						// The safety password goes to a different field for each safety type: "2"
						// fills both comm password setters, "3" fills the dyn password and "6" the
						// mob check code. Types "0" and "1" send none, since "1" was only checked
						// against the captcha.
						if ( safetyType.equals("2") ) {
							activity.secuLoginPacket.setCommPwd(safetyPassword);
							activity.secuLoginPacket.setCommpassword(safetyPassword);
						} else if ( safetyType.equals("3") ) {
							activity.secuLoginPacket.setDynPwd(safetyPassword);
						} else if ( safetyType.equals("6") ) {
							activity.secuLoginPacket.setMobCkCode(safetyPassword);
						}

						// When the sub-system switch is on, the stock packet alone gets sub-system
						// 118 and function id 28017.
						if (WinnerApplication.getInstance().getTradeManager().isSubSystemEnabled()) {
							activity.secuLoginPacket.setSubSystemNo(118);
							activity.secuLoginPacket.setFunctionId(28017);
						}

						// pendingRequestId holds the id returned for this request.
						activity.pendingRequestId = TradeRequests.sendRequest(activity.secuLoginPacket, activity.handler);
					} else if ( 2 == activity.currentTradeType.getAccountType() ) {
						// The futures packet receives no content type, and safety type "6" adds
						// nothing to it.
						activity.futsLoginPacket.setInputContent(((AccountItem) activity.accountTypeSpinner.getAdapter().getItem(
								typeIndex)).inputContent);
						activity.futsLoginPacket.setAccountContent(account);
						activity.futsLoginPacket.setPassword(password);
						activity.futsLoginPacket.setOpStation(activity.getSession().getOpStation());

						if ( safetyType.equals("2") ) {
							activity.futsLoginPacket.setCommPwd(safetyPassword);
						} else if ( safetyType.equals("3") ) {
							activity.futsLoginPacket.setDynPwd(safetyPassword);
						} else if ( safetyType.equals("6") ) {

						}

						activity.pendingRequestId = TradeRequests.sendRequest(activity.futsLoginPacket, activity.handler);
					} else if ( 3 == activity.currentTradeType.getAccountType() ) {
						activity.marginLoginPacket.setInputContent(((AccountItem) activity.accountTypeSpinner.getAdapter().getItem(
								typeIndex)).inputContent);
						activity.marginLoginPacket.setContentType(((AccountItem) activity.accountTypeSpinner.getAdapter().getItem(
								typeIndex)).contentType);
						activity.marginLoginPacket.setAccountContent(account);
						activity.marginLoginPacket.setPassword(password);
						activity.marginLoginPacket.setOpStation(activity.getSession().getOpStation());

						if ( safetyType.equals("2") ) {
							activity.marginLoginPacket.setCommPwd(safetyPassword);
							activity.marginLoginPacket.setCommpassword(safetyPassword);
						} else if ( safetyType.equals("3") ) {
							activity.marginLoginPacket.setDynPwd(safetyPassword);
						} else if ( safetyType.equals("6") ) {
							activity.marginLoginPacket.setMobCkCode(safetyPassword);
						}

						activity.pendingRequestId = TradeRequests.sendRequest(activity.marginLoginPacket, activity.handler);
						// Only the margin branch marks accountLoginDone right after sending.
						activity.accountLoginDone = true;
					} else if ( 4 == activity.currentTradeType.getAccountType() ) {
						activity.optionLoginPacket.setInputContent(((AccountItem) activity.accountTypeSpinner.getAdapter().getItem(
								typeIndex)).inputContent);
						activity.optionLoginPacket.setContentType(((AccountItem) activity.accountTypeSpinner.getAdapter().getItem(
								typeIndex)).contentType);
						activity.optionLoginPacket.setAccountContent(account);
						activity.optionLoginPacket.setPassword(password);
						activity.optionLoginPacket.setOpStation(activity.getSession().getOpStation());

						if ( safetyType.equals("2") ) {
							activity.optionLoginPacket.setCommPwd(safetyPassword);
						} else if ( safetyType.equals("3") ) {
							activity.optionLoginPacket.setDynPwd(safetyPassword);
						} else if ( safetyType.equals("6") ) {
							activity.optionLoginPacket.setMobCkCode(safetyPassword);
						}

						activity.pendingRequestId = TradeRequests.sendRequest(activity.optionLoginPacket, activity.handler);
					}
					activity.loginResultHandled = false;
				}
			}
			break;
		case R.id.captcha_reload:
			// Asks the captcha view to redraw itself; its code is what the login branch compares
			// against.
			activity.captchaView.invalidate();
			break;
		case R.id.cancel_btn:
			activity.finish();
			break;
		case R.id.getCode:
			// Only the account id is required; the account-type spinner position picks the AccountItem
			// for the SMS request.
			String accountId = activity.accountEdit.getText().toString();
			int dIndex = activity.accountTypeSpinner.getSelectedItemPosition();
			if ( accountId.length() == 0 ) {
				new AlertDialog.Builder(activity)
						.setMessage(R.string.longin_invalid_dialog_text)
						.setPositiveButton(R.string.dialog_ok_btn_text, null)
						.show();
			} else {
				// The same "登录中..." progress dialog is shown while the SMS code is requested with
				// the selected AccountItem's inputContent and contentType.
				activity.progressDialog = ProgressDialog.show(activity, null, "登录中...", true);
				activity.progressDialog.setCancelable(true);
				TradeRequests.requestSmsCode(((AccountItem) activity.accountTypeSpinner.getAdapter().getItem(dIndex)).inputContent,
						((AccountItem) activity.accountTypeSpinner.getAdapter().getItem(dIndex)).contentType,
						accountId, activity.handler);
				
			}
			break;
		case R.id.del:
			// Nothing is deleted while the account field is empty.
			if (activity.accountEdit.getText().length() > 0)
			{
				String account = activity.accountEdit.getText().toString();
				// The typed account text, not a spinner selection, is what the delete dialog is
				// given.
				activity.showDeleteAccountDialog(account);
			}
			break;
		default:
			break;
		}
		
	}
}
