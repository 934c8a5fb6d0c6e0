/*
 * Hosts the phone-number register and login screen. On creation it builds a tab header and a
 * ViewAnimator of register views from the "reg_support" or "reg_support_with_title" config, and
 * wires each view to the shared soft keyboard and a callback. Selecting a tab flips the page, and
 * a successful view calls navigateAfterLogin, which requests messages and routes by the
 * "next_activity_id" extra. Back while logged out raises an exit dialog whose answer is handled by
 * DialogClickListener through the shared exitPending flag.
 */
package com.wellebex.winner.application.hsactivity.register;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.ViewAnimator;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.ActivityLauncher;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.message.MessageCenter;
import com.wellebex.winner.application.hsactivity.register.views.IfsLoginView;
import com.wellebex.winner.application.hsactivity.register.views.IfsRegisterView;
import com.wellebex.winner.application.hsactivity.register.views.QuickRegisterView;
import com.wellebex.winner.application.hsactivity.register.views.RegisterCallback;
import com.wellebex.winner.application.hsactivity.register.views.RegisterView;
import com.wellebex.winner.application.hsactivity.register.views.SMSRegisterView;
import com.wellebex.winner.application.hsactivity.register.views.ThirdPartyLoginView;
import com.wellebex.winner.application.hsactivity.register.views.VerifyCodeRegisterView;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.application.framework.AccountManager;
import com.wellebex.winner.application.navigation.PageNavigator;
import com.wellebex.winner.application.widget.HsTabView4NinePatch;
import com.umeng.analytics.MobclickAgent;

public class PhoneNumLoginActivity extends AbstractActivity {
	private HsTabView4NinePatch tabView;
	/**
	 * Children are added in the same order as tabs, so child index equals tab index.
	 */
	ViewAnimator registerPages;
	/**
	 * Read from the launching intent at the end of setupRegisterViews; null or empty means simply
	 * finish after login.
	 */
	private String nextActivityId = null;
	/**
	 * Set by goBack before showing the exit dialog and cleared by DialogClickListener. While it is
	 * true, the dialog message, cancel listener and positive action switch to exit behaviour.
	 */
	boolean exitPending = false;
	DialogInterface.OnClickListener exitListener = new DialogClickListener(this);

	private AsyncHandler messageHandler = new NetworkEventListener(this);

	private RegisterCallback viewListener = new RegisterViewCallback(this);

	private void bindViews() {
		tabView = (HsTabView4NinePatch) findViewById(R.id.tabview);
		registerPages = (ViewAnimator) findViewById(R.id.register_viewpage);
	}

	private void setupRegisterViews() {
		// Colon-separated type codes, for example "1:4:7". If "reg_support_with_title" is
		// non-empty, its list replaces this one.
		String[] registerTypes = getWinnerApplication().getParamConfig().getConfig("reg_support").split(":");
		String regTypes_title = getWinnerApplication().getParamConfig()
				.getConfig("reg_support_with_title");
		if (!StringUtils.isEmpty(regTypes_title)) {
			registerTypes = regTypes_title.split(":");
		}
		for (String registerType : registerTypes) {
			RegisterView regView = null;
			String tabName = "";
			// entries carry their own tab titles as "type,title"
			if (!StringUtils.isEmpty(regTypes_title)) {
				// The -1 limit keeps an empty trailing title, so "1," yields ["1", ""] and falls
				// back to the default name. An entry with no comma has no index 1 and throws
				// ArrayIndexOutOfBoundsException.
				String[] regAndTitle = registerType.split(",", -1);
				registerType = regAndTitle[0];
				tabName = regAndTitle[1];
				// Types 1 and 5 both build an SMS view and differ only in tab title. A code not
				// listed here leaves regView null, and nothing is added.
				if (registerType.equals("1")) {
					if (StringUtils.isEmpty(tabName))
						tabName = getResources().getString(R.string.reg_sms);
					regView = new SMSRegisterView(this);
				} else if (registerType.equals("2")) {
					if (StringUtils.isEmpty(tabName))
						tabName = getResources().getString(R.string.reg_verify);
					regView = new VerifyCodeRegisterView(this);
				} else if (registerType.equals("4")) {
					if (StringUtils.isEmpty(tabName))
						tabName = getResources().getString(R.string.reg_quick);
					regView = new QuickRegisterView(this);
				} else if (registerType.equals("5")) {
					if (StringUtils.isEmpty(tabName))
						tabName = getResources().getString(R.string.reg_tel);
					regView = new SMSRegisterView(this);
				} else if (registerType.equals("6")) {
					if (StringUtils.isEmpty(tabName))
						tabName = getResources().getString(R.string.reg_third_party);
					regView = new ThirdPartyLoginView(this);
				} else if (registerType.equals("7")) {
					if (StringUtils.isEmpty(tabName))
						tabName = getResources().getString(R.string.reg_tel);
					regView = new IfsRegisterView(this);
				}

				// Tab and page are always added as a pair, which keeps PageSelectListener's
				// position-to-child mapping correct.
				if (regView != null) {
					tabView.addTab(tabName, 14, Color.WHITE);
					regView.setRegisterListener(viewListener);
					regView.attachKeyBoard(this.softKeyBoard);
					registerPages.addView(regView);

					// Type 7 adds a second pair, an IfsLoginView, reusing the same title. For
					// example "7,Open" yields two tabs, both titled "Open", the register page
					// first and the login page second.
					if (registerType.equals("7")) {
						tabName = regAndTitle[1];
						if (StringUtils.isEmpty(tabName))
							tabName = getResources().getString(R.string.reg_third_party);
						regView = new IfsLoginView(this);
						if (regView != null) {
							tabView.addTab(tabName, 14, Color.WHITE);
							regView.setRegisterListener(viewListener);
							regView.attachKeyBoard(this.softKeyBoard);
							registerPages.addView(regView);
						}
					}
				}
			} else {
				// The untitled list takes every tab name from resources. As above, type 7 adds an
				// extra IfsLoginView tab titled with the third-party string.
				if (registerType.equals("1")) {
					tabName = getResources().getString(R.string.reg_sms);
					regView = new SMSRegisterView(this);
				} else if (registerType.equals("2")) {
					tabName = getResources().getString(R.string.reg_verify);
					regView = new VerifyCodeRegisterView(this);
				} else if (registerType.equals("4")) {
					tabName = getResources().getString(R.string.reg_quick);
					regView = new QuickRegisterView(this);
				} else if (registerType.equals("5")) {
					tabName = getResources().getString(R.string.reg_tel);
					regView = new SMSRegisterView(this);
				} else if (registerType.equals("6")) {
					if (StringUtils.isEmpty(tabName))
						tabName = getResources().getString(R.string.reg_third_party);
					regView = new ThirdPartyLoginView(this);
				} else if (registerType.equals("7")) {
					if (StringUtils.isEmpty(tabName))
						tabName = getResources().getString(R.string.reg_tel);

					regView = new IfsRegisterView(this);
				}
				if (regView != null) {
					tabView.addTab(tabName, 14, Color.WHITE);
					regView.setRegisterListener(viewListener);
					regView.attachKeyBoard(this.softKeyBoard);
					registerPages.addView(regView);
					if (registerType.equals("7")) {
						tabName = getResources().getString(R.string.reg_third_party);
						regView = new IfsLoginView(this);
						if (regView != null) {
							tabView.addTab(tabName, 14, Color.WHITE);
							regView.setRegisterListener(viewListener);
							regView.attachKeyBoard(this.softKeyBoard);
							registerPages.addView(regView);
						}
					}
				}
			}

		}
		// with only one register type there is no need to show the tab header.
		if (tabView.getTabCount() <= 1) {
			// Hidden when there is one page or none; pages are still added, and the first child is
			// shown.
			tabView.setVisibility(View.GONE);
		}

		// add tab select listener.
		tabView.setTabBackgrounds(R.drawable.noselect_tab, R.drawable.noselect_tab, R.drawable.noselect_tab);
		tabView.setSelectedTabBackgrounds(R.drawable.s_select_tab, R.drawable.s_select_tab, R.drawable.s_select_tab);
		tabView.setTabTextColor(getResources().getColor(R.color.home_text_color));
		// Registered after all tabs exist and before refreshTabs, so the redraw uses the final tab
		// set and backgrounds.
		tabView.setTabSelectListener(new PageSelectListener(this));

		tabView.refreshTabs();

		// prepare the next activity.
		nextActivityId = getIntent().getStringExtra("next_activity_id");
	}

	/**
	 * Must run before setupRegisterViews, because each register view attaches this keyboard and
	 * registers its inputs with it.
	 */
	private void setupSoftKeyBoard() {
		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		softKeyBoard = new MySoftKeyBoard(this, 0);
		softKeyBoard.setScrollView(sv);
	}

	@Override
	public void goBack() {
		// A login state of 0 asks for exit confirmation through dialog 3; any other state takes
		// the normal back behaviour.
		int state = AccountManager.getInstance().getLoginState();
		if (state == 0) {
			exitPending = true;
			showDialog(3);
		} else {
			super.goBack();
		}
	}

	/**
	 * Called through RegisterViewCallback when a register view succeeds. The message request is
	 * sent first, before any finish or navigation.
	 */
	public void navigateAfterLogin() {
		MessageCenter.requestMessages(this, messageHandler);
		// A "kaihu" extra equal to "true" takes priority over next_activity_id and just closes the
		// screen.
		if (getIntent() != null && getIntent().getStringExtra("kaihu") != null
				&& getIntent().getStringExtra("kaihu").equals("true")) {
			finish();
		} else if (TextUtils.isEmpty(nextActivityId)) {
			finish();
		} else if (nextActivityId.startsWith("1-21")) {
			finish();
			if (nextActivityId.equals("1-21-1")) {
				ActivityLauncher.launchTrade(this);
			} else {
				ActivityLauncher.launch(this, nextActivityId, getIntent());
			}
		} else if (nextActivityId.equals("1-94-1")) {
			PageNavigator.navigate(this, nextActivityId, getIntent());
			finish();
		} else {
			// Other ids navigate without finishing, so this activity stays on the back stack.
			PageNavigator.navigate(this, nextActivityId);
		}
	}

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.register_activity);
		MobclickAgent.onEvent(this, "activation");
		// setContentView must come before bindViews, and the keyboard before the register views,
		// since each step uses what the previous one created.
		bindViews();
		setupSoftKeyBoard();
		setupRegisterViews();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
			case 5:
				AlertDialog.Builder builder = new AlertDialog.Builder(this)
						.setIcon(android.R.drawable.ic_dialog_alert).setCancelable(true)
						.setTitle(getDialogTitle()).setMessage(getDialogMessage());
				builder.setCancelable(false);
				// getPositiveListener always returns exitListener here, so dialog 5 always gets an
				// OK button routed to DialogClickListener, and it cannot be cancelled.
				DialogInterface.OnClickListener listener = getPositiveListener();
				if (listener != null)
					builder.setPositiveButton(android.R.string.ok, listener);
				dialog = builder.create();
				break;

			default:
				dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isHandled = true;
		// Back first closes whichever keyboard is showing and goes back only when none is. Other
		// keys return false so default handling still runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) { // back
			if (customKeyBoard != null && customKeyBoard.isShowing()
					|| softKeyBoard != null && softKeyBoard.isShowing())
				hideKeyBoard();
			else
				goBack();
		} else
			isHandled = false;
		return isHandled;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Hidden on every start, not only the first, so the header stays hidden after returning to
		// this screen.
		headerView.setVisibility(View.GONE);
	}

	@Override
	public String getDialogMessage() {
		// While an exit is pending, the message is an exit prompt built from the app name;
		// otherwise the inherited dialogMessage is shown.
		if (exitPending) {
			return "确定退出" + getResources().getString(R.string.app_name) + "?";
		} else {
			return dialogMessage;
		}
	}

	@Override
	public DialogInterface.OnClickListener getPositiveListener() {
		return exitListener;
	}

	@Override
	public DialogInterface.OnClickListener getCancelListener() {
		// A cancel action exists only for the exit prompt; other dialogs get none.
		if (!exitPending) {
			return null;
		} else {
			return exitListener;
		}
	}
}
