/*
 * Help screen with three tabs: customer service, disclaimer and a shortcut-key page.
 * onCreateContent binds the views, builds the tabs and then fills each one. Service phone numbers
 * and help text from the param config become one call button per number, the disclaimer is read
 * from config into a TextView, and a bundled HTML page loads into a WebView. The shortcut tab is
 * hidden in lite mode or when the config marks it hidden.
 */
package com.wellebex.winner.application.hsactivity.help;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.widget.TabPage;
import com.wellebex.winner.application.hsactivity.home.components.TabPageFactory;
import com.wellebex.winner.application.widget.HsTabView;

public class HelpActivity extends AbstractActivity {
	TabPage tabContent;
	View customerCenterView;
	View shortcutView;
	View disclaimerView;

	TabPageFactory tabFactory;

	private TextView disclaimerText;

	private String telephones;
	private String helpText;

	private String disclaimer;

	/**
	 * One listener is shared by every phone button; it reads the number to dial from the tag of
	 * the button that was clicked.
	 */
	private android.view.View.OnClickListener phoneClickListener = new HelpCallListener(this);

	private WebView helpWebView;

	private static String shortcutUrl = "file:///android_asset/shortcut_key.html";

	private TextView customerCenterText;

	LinearLayout callButtonsLayout;

	private void bindViews() {
		shortcutView = findViewById(R.id.help_shortcut);
		customerCenterView = findViewById(R.id.help_customer_center);
		disclaimerView = findViewById(R.id.help_disclaimer);
		disclaimerText = (TextView) findViewById(R.id.disclaimer_content_tx);

		helpWebView = (WebView) findViewById(R.id.helpWebView);
		customerCenterText = (TextView) findViewById(R.id.help_customer_center_tx);
		callButtonsLayout = (LinearLayout) findViewById(R.id.help_callbtn_LinearLayout);
	}

	private void setupTabs() {
		tabFactory = new TabPageFactory(this);
		tabContent = tabFactory.create(2);

		HsTabView tabView = (HsTabView) findViewById(R.id.tabview);
		tabView.addTab("客服中心", R.id.help_customer_center);
		tabView.addTab("免责声明", R.id.help_disclaimer);
		tabView.addTab("快捷键", R.id.help_shortcut);
		tabView.setCurrentTab(0);
		tabView.setTabHeight(32);
		if(getWinnerApplication().getAppConfig().isLiteMode()||getWinnerApplication().getAppConfig().isShortcutHidden()){
			// Index 2 is the third tab added, which is the shortcut page.
			tabView.hideTab(2);
		}
	}

	private void loadDisclaimer() {
		disclaimer = getWinnerApplication().getParamConfig().getConfig("disclaimer");
	}

	private void showDisclaimer() {
		disclaimerText.setText(disclaimer);
	}

	private void loadShortcutPage() {
		WebSettings settings = helpWebView.getSettings();
		settings.setSupportZoom(true);
		helpWebView.loadUrl(shortcutUrl);
	}

	private void loadServiceInfo() {
		telephones = (getWinnerApplication().getParamConfig()
				.getConfig("sercices_telephone"));

		helpText = (getWinnerApplication().getParamConfig()
				.getConfig("serveices_help"));
	}

	private void addPhoneButtons() {
		// The config value is comma-separated, so a value holding two numbers yields two buttons.
		// Entries are not trimmed, so any spaces around the commas stay in both the label and the
		// tag.
		String[] phoneStrings = telephones.split(",");
		ViewGroup.LayoutParams buttonParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		for (String each : phoneStrings) {
			Button button = new Button(this);
			button.setLayoutParams(buttonParams);
			button.setText("客服热线：" + each);
			// The tag holds the bare number, separate from the prefixed label, so the listener
			// dials only the number.
			button.setTag(each);
			button.setOnClickListener(phoneClickListener);
			callButtonsLayout.addView(button);
		}
		customerCenterText.setText(helpText);
	}

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		// Order matters. Views must be bound before the tabs and content use them. loadServiceInfo
		// must run before addPhoneButtons reads telephones and helpText, and loadDisclaimer must
		// run before showDisclaimer.
		setContentView(R.layout.helpnew);
		bindViews();
		setupTabs();

		loadServiceInfo();
		addPhoneButtons();
		loadDisclaimer();
		showDisclaimer();
		loadShortcutPage();
	}

	@Override
	public CharSequence getActivityTitle() {
		return "帮助";
	}
}
