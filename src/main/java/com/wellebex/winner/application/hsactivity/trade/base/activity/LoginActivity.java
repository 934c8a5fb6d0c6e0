/*
 * Runs the trade login screen. It builds the form from the configured trade types (branch, account
 * type and safety-verification options), restores remembered accounts from ConfigStore, and sends
 * an operator login through the shared handler. For each non-futures row in the reply it queues a
 * securities login packet and sends the queue by index; a customer-center reply instead opens the
 * page picked by the hybrid flags and saves or clears the remember settings. currentTradeType and
 * tradeTypeIndex are shared by nearly every method, and the index is the suffix of the
 * per-trade-type store keys. onCreateContent must read the intent flags and set launchIntent
 * before initViews and loadTradeTypes, because refreshLoginForm reads them.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.customer.CustomerUserLoginPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginLoginPacket;
import com.wellebex.armo.sdk.common.busi.message.MsgSubPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.HomsLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.TradeSpecialUserVerifyPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.TradeUserMobileNoQuery;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.base.items.ImageAffix;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.application.navigation.PageNavigator;
import com.wellebex.winner.model.AccountInfo;
import com.wellebex.winner.model.AccountItem;
import com.wellebex.winner.data.AccountRecord;
import com.wellebex.winner.global.session.LoginState;
import com.wellebex.winner.network.MacsNetManager;
import com.wellebex.winner.network.TradeRequests;
import com.wellebex.winner.advert.ConfigStore;
import com.wellebex.winner.advert.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 用户登录Activity
 */
public class LoginActivity extends TradeAbstractActivity {

	/**
	 * Entry appended to the account-type list only in hybrid flows, and only when no configured
	 * item has the same name; it is compared by name, never by code.
	 */
	final static AccountItem defaultAccountType = new AccountItem("用户账号", "1", "0");

	/** 账户类型 Spinner */
	Spinner accountTypeSpinner;

	/**
	 * 营业部列表
	 */
	Spinner salesDeptSpinner;

	/** 账户号码 */
	AutoCompleteTextView accountEdit;

	/**
	 * 账户选择
	 */
	Spinner accountSpinner;

	/**
	 * 登录密码
	 */
	EditText passwordEdit;

	/**
	 * Second password field whose hint and masking updateSafetyFields switches according to the
	 * selected safety-type code.
	 */
	EditText safetyPasswordEdit;

	/**
	 * On a customer-center login reply, this box decides whether the account is written under the
	 * "remember"/"account" keys or whether the per-trade-type keys are removed.
	 */
	CheckBox rememberCheck;

	private ScrollView scrollView;

	private Button loginButton;

	private Button cancelButton;

	private Button newAccountButton;

	private Button deleteButton;

	/**
	 * 验证码
	 */
	ImageAffix captchaView;

	private Spinner tradeTypeSpinner;

	/**
	 * One listener is shared by the get-code, cancel, login, captcha-reload, new-account, delete
	 * and card-login buttons; LoginClickListener tells them apart.
	 */
	private View.OnClickListener buttonClickListener = new LoginClickListener(this);

	/**
	 * 当前交易类型的下标
	 */
	int tradeTypeIndex;

	/**
	 * Trade type whose branches, account items, entrust way and safety types drive the form;
	 * loadTradeTypes sets it first to the first configured entry and then to the chosen index.
	 */
	AccountInfo currentTradeType;

	/**
	 * doLogin builds this for the request, and handleAccountList replaces it with the packet
	 * parsed from the reply.
	 */
	HomsLoginPacket homsLoginPacket;

	SecuLoginPacket secuLoginPacket;

	OptionLoginPacket optionLoginPacket;

	FutsLoginPacket futsLoginPacket;

	MarginLoginPacket marginLoginPacket;

	/**
	 * Filled in onActivityResult with the decoded login sessions whose token equals the returned
	 * trade-type code.
	 */
	List<LoginSessionParams> accountItems;

	Spinner safetyTypeSpinner;

	/**
	 * Read from the "HybridDtTitle" extra and forwarded as the "title" extra when a hybrid page is
	 * opened.
	 */
	String hybridTitle;

	private TableRow tradeTypeRow;

	private Button getCodeButton;

	TableRow verifyRow;

	TableRow safetyTypeRow;

	TableRow safetyPwdRow;

	private TextView safetyPwdLabel;

	private TextView captchaReloadView;

	private Intent launchIntent;

	/**
	 * 进度条dialog
	 */
	ProgressDialog progressDialog;

	/**
	 * 从服务器获取的证件类型
	 */
	String idKind;

	/**
	 * First argument of the special-verify request; it is separate from the local variables of the
	 * same name in loadSavedAccounts and saveAccountHistory, which hold the spinner's code.
	 */
	String accountType;

	/**
	 * 从服务器获取的手机号码
	 */
	String mobileNo;

	/**
	 * 当前等待交易结果的Request ID
	 */
	int pendingRequestId = 0;

	/**
	 * 等待交易结果的事件ID
	 */
	int expectedEventId = 0;

	/**
	 * 账户登录成功处理
	 */
	boolean accountLoginDone = false;

	/**
	 * 账户登录失败处理
	 */
	boolean accountLoginFailed = false;

	/**
	 * 对于混合业务登录中心，将来要跳转的类型标记，
	 */
	boolean isHybridFlow = false;

	/**
	 * Each of these flags comes from the intent extra of the same name; onCustomerLoginReply tests
	 * them in the order Dt, Ir, Data, Pc, Mi and opens the page of the first one that is true.
	 */
	boolean isHybridDt = false;

	boolean isHybridIr = false;

	boolean isHybridData = false;

	boolean isHybridPc = false;

	boolean isHybridMi = false;

	boolean customerLoginMode = false;

	/**
	 * 安全验证方式
	 */
	List<AccountOption> safetyTypes = new ArrayList<AccountOption>(4);

	String loginErrorInfo = null;

	/**
	 * 开户url
	 */
	String openAccountUrl = null;

	/** 登录 session 数据 */
	private String loginData = null;

	/**
	 * Set from the reply in handleAccountList, so after a multi-row reply it holds the value read
	 * on the last queued row; getLoginAttachment returns it.
	 */
	private String loginSession = null;

	CustomerUserLoginPacket customerLoginPacket;

	/**
	 * 账户登录的时候可能要发送多个请求，需要记录队列
	 */
	List<TradePacket> tradePackets = null;

	AdapterView.OnItemSelectedListener safetyTypeListener = new SafetyTypeSelectedListener(this);

	/**
	 * 是否在交易类型列表中添加统一认证项
	 */
	boolean hasUnifiedAuth = false;

	String logonToken = "";

	String logonTokenKey = "logon_token";

	/**
	 * 选中的登录帐号下标
	 */
	int selectedAccountIndex = 0;

	/**
	 * 登录结果是否已处理
	 */
	boolean loginResultHandled = false;

	/**
	 * Passed to every dispatch and request in this class, so all network replies come back through
	 * LoginHandler.
	 */
	public Handler handler = new LoginHandler(this);

	CompoundButton.OnCheckedChangeListener rememberCheckedListener = new RememberCheckedListener(this);

	/**
	 * 初始化软键盘
	 */
	private void initSoftKeyboard() {
		// 获取滚动视图, 显示焦点输入框
		scrollView = ((ScrollView) findViewById(R.id.sv));
		// Both the account field and the safety password always register with this keyboard; the
		// login password registers with it only when neither custom nor secure password keyboard
		// is configured.
		softKeyBoard = new MySoftKeyBoard(this, 0);
		softKeyBoard.setScrollView(scrollView);
		softKeyBoard.addEditText(safetyPasswordEdit);
		softKeyBoard.addEditText(accountEdit);
		// With a custom or secure password keyboard, the password field gets its own focus
		// listener instead, so the shared keyboard never handles it.
		if (WinnerApplication.getInstance().getRuntimeConfig().isCustomPasswordKeyboard()
				|| WinnerApplication.getInstance().getRuntimeConfig().isSecurePasswordKeyboard()) {
			// 需要一个登陆密码小键盘
			passwordEdit
					.setOnFocusChangeListener(new PasswordFocusListener(this));
		} else {
			softKeyBoard.addEditText(passwordEdit);
		}
	}

	final boolean isSecuCenterTrade() {
		// When this parameter is true, refreshLoginForm hides the branch row whatever branches the
		// trade type has.
		return WinnerApplication.getInstance().getParamConfig().getBoolean(
				"trade_secu_centertrade");
	}

	/**
	 * 创建控件
	 */
	private void initViews() {
		deleteButton = (Button) findViewById(R.id.del);
		tradeTypeRow = (TableRow) findViewById(R.id.tradeTypeRow);
		tradeTypeSpinner = (Spinner) findViewById(R.id.tradetypespinner);
		safetyTypeRow = ((TableRow) findViewById(R.id.safety_type_row));
		safetyTypeSpinner = ((Spinner) findViewById(R.id.safety_type));
		safetyTypeSpinner.setOnItemSelectedListener(safetyTypeListener);
		safetyPwdLabel = (TextView) findViewById(R.id.safety_pwd_label);
		verifyRow = ((TableRow) findViewById(R.id.verify_row));
		getCodeButton = (Button) findViewById(R.id.getCode);
		getCodeButton.setOnClickListener(buttonClickListener);
		safetyPwdRow = (TableRow) findViewById(R.id.safety_pwd_row);
		salesDeptSpinner = (Spinner) findViewById(R.id.sales_department);
		// 账号类型
		accountTypeSpinner = (Spinner) findViewById(R.id.account_type);
		accountEdit = (AutoCompleteTextView) findViewById(R.id.accountedit);
		// A threshold of 1 makes the saved-account dropdown from loadSavedAccounts appear after
		// the first typed character.
		accountEdit.setThreshold(1);
		accountEdit.setText("");
		accountSpinner = (Spinner) findViewById(R.id.account);
		// The account-choice row starts hidden; nothing in this class shows it again.
		findViewById(R.id.accountsprow).setVisibility(View.GONE);
		passwordEdit = (EditText) findViewById(R.id.password);
		safetyPasswordEdit = ((EditText) findViewById(R.id.safety_password));
		captchaReloadView = ((TextView) findViewById(R.id.captcha_reload));
		rememberCheck = (CheckBox) findViewById(R.id.remember);
		loginButton = (Button) findViewById(R.id.login_btn);
		cancelButton = (Button) findViewById(R.id.cancel_btn);
		captchaView = (ImageAffix) findViewById(R.id.captcha_view);

		cancelButton.setOnClickListener(buttonClickListener);
		loginButton.setOnClickListener(buttonClickListener);
		captchaReloadView.setOnClickListener(buttonClickListener);
		newAccountButton = (Button) findViewById(R.id.new_account);
		newAccountButton.setOnClickListener(buttonClickListener);
		// The app mode picks which open-account URL key is read, and an empty URL hides the
		// new-account button.
		boolean isTradeMode = WinnerApplication.getInstance().getRuntimeConfig().getAppMode().equals("trade");
		openAccountUrl = WinnerApplication
				.getInstance()
				.getParamConfig()
				.getConfig(
						isTradeMode ? "trade_open_account_url_third"
								: "trade_open_account_url_normal");
		if (StringUtils.isEmpty(openAccountUrl))
			newAccountButton.setVisibility(View.GONE);
		else
			newAccountButton.setVisibility(View.VISIBLE);
		deleteButton.setOnClickListener(buttonClickListener);
		
		Button cardLoginBtn = (Button) findViewById(R.id.card_login_btn);
		cardLoginBtn.setOnClickListener(buttonClickListener);
		
		Intent intent = this.getIntent();
		// The card-login area is shown when the app type matches and card login is not hidden in
		// the trade config, or, below, when the intent targets page "1-18" or sets
		// "trade_login_card"; nothing here hides it again.
		if (WinnerApplication.getInstance().getParamConfig().getConfig("app_type").equals("xnzq")
				&& !WinnerApplication.getInstance().getTradeConfig().isCardLoginHidden()) {
			findViewById(R.id.card_login_layout).setVisibility(View.VISIBLE);
		}
		if (intent != null) {
			String nextActivityId = intent.getStringExtra("next_activity_id");
			boolean isLoginType = intent.getBooleanExtra("trade_login_card", false);
			if ("1-18".equals(nextActivityId) || isLoginType) {
				findViewById(R.id.card_login_layout).setVisibility(View.VISIBLE);
			}
		}
	}

	private void loadTradeTypes() {
		// With no trade types configured, the screen shows a message and finishes, returning
		// before refreshLoginForm would read currentTradeType.
		if (WinnerApplication.getInstance().getTradeConfig().getTradeTypes().size() == 0) {
			showMessage("未配置交易！");
			finish();
			return;
		}

		currentTradeType = WinnerApplication.getInstance().getTradeConfig().getTradeTypes().get(0);
		if (WinnerApplication.getInstance().getTradeConfig().getTradeTypes().size() > 0) {
			List<String> tradeTypeList = new ArrayList();

			// Duplicate names appear only once, at the position of their first occurrence; for
			// example, names A, B, A give a spinner of A, B.
			for (int i = 0; i < WinnerApplication.getInstance().getTradeConfig().getTradeTypes().size(); i++) {

				String tradeName = WinnerApplication.getInstance()
						.getTradeConfig().getTradeTypes().get(i).getName();
				if (!tradeTypeList.contains(tradeName))
					tradeTypeList.add(tradeName);
			}
			// The unified-auth entry goes last, so its position equals the number of distinct
			// trade-type names.
			if (hasUnifiedAuth)
				tradeTypeList.add("统一认证");

			ArrayAdapter tradeTypeAdap = new ArrayAdapter(this,
					android.R.layout.simple_spinner_item,
					tradeTypeList.toArray(new CharSequence[0]));
			tradeTypeAdap
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			tradeTypeSpinner.setAdapter(tradeTypeAdap);

			String defaultTradeType = ConfigStore.getInstance(
					this.getApplicationContext()).getValue("tradetype");
			// An absent extra defaults to 1, which means the index comes from the stored
			// "tradetype" preference; any other value is used as the index directly. For example,
			// extra 0 gives index 0, while no extra and a stored "2" give index 2; an unparsable
			// stored value leaves tradeTypeIndex unchanged, which is 0 at first.
			int initTradeType = getIntent().getIntExtra("tradeType", 1);
			if (initTradeType == 1) {
				try {
					if (defaultTradeType != null)
						tradeTypeIndex = Integer.parseInt(defaultTradeType);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			} else {
				tradeTypeIndex = initTradeType;
			}

			// An index past the spinner's end falls back to the first entry; for example, index 5
			// with 3 entries selects 0. tradeTypeIndex itself keeps its value, so the store keys
			// still use it.
			if (tradeTypeSpinner.getCount() > tradeTypeIndex) {
				tradeTypeSpinner.setSelection(tradeTypeIndex);
				currentTradeType = WinnerApplication
						.getInstance().getTradeConfig().getTradeTypes().get(tradeTypeIndex);
			} else {
				tradeTypeSpinner.setSelection(0);
				currentTradeType = WinnerApplication
						.getInstance().getTradeConfig().getTradeTypes().get(0);
			}
			// The selection listener is attached only after the adapter and the initial selection
			// are in place.
			tradeTypeSpinner.setOnItemSelectedListener(new LoginTypeSelectedListener(this));
		} else {
			tradeTypeRow.setVisibility(View.GONE);
		}

		// This first call runs while firstLoad is still true, so the hybrid default account type
		// can be chosen in the non-remembered branch; calls made later from the listeners see
		// false.
		refreshLoginForm();
		firstLoad = false;
	}

	private boolean firstLoad = true;

	/**
	 * 装载最近的交易帐号在帐号输入框的下拉提示框中。
	 */
	final void loadSavedAccounts() {
		// 以交易类型、帐号类型和营业部为单位过滤
		String trdAccounts = ConfigStore.getInstance(this).getValue(
				"winner_trade_account");
		// Without a saved list, the account field keeps whatever adapter it had.
		if (trdAccounts == null)
			return;

		// A record is shown only when its trade type, account-type code and branch value all equal
		// the current ones; the branch value is "" when no branch is selected or the trade type
		// has no branch table.
		int tradeType = currentTradeType.getAccountType();

		String accountType = getAccountTypeCode();
		String salesDept = "";
		int pos = salesDeptSpinner.getSelectedItemPosition();
		if (pos != -1) {
			if (currentTradeType.getBranches() != null) {
				// The second row of the branch table holds the values stored with records, at the
				// same positions as the names in the first row.
				salesDept = currentTradeType.getBranches()[1][pos];
			}
		}

		// The stored list is comma-separated; entries that AccountRecord.parse rejects come back
		// null and are skipped.
		String accounts[] = trdAccounts.split(",");
		List<String> showAccounts = new ArrayList<String>();
		for (String a : accounts) {
			AccountRecord r = AccountRecord.parse(a);
			if (r != null && r.getTradeType() == tradeType
					&& r.getAccountType().equals(accountType)
					&& r.getSalesDept().equals(salesDept)) {
				showAccounts.add(r.getAccountNo());
			}
		}

		ArrayAdapter accountAdapter = new ArrayAdapter(this,
				R.layout.trade_login_account_dropdown_item, showAccounts);
		accountEdit.setAdapter(accountAdapter);
	}

	/**
	 * 获取帐号类型代码。
	 */
	final String getAccountTypeCode() {
		// "1" is returned when the adapter, the selected item or the cast fails, because every
		// exception is caught here.
		String accountType = "1";
		try {
			ArrayAdapter ta = (ArrayAdapter) accountTypeSpinner
					.getAdapter();
			accountType = String.valueOf(((AccountItem) ta
					.getItem(accountTypeSpinner
							.getSelectedItemPosition())).code);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return accountType;
	}

	/**
	 * 获取帐号类型外显示的名称.
	 */
	final String getAccountTypeName() {
		// "账号" is returned on any failure to read the selected account item.
		String name = "账号";
		try {
			ArrayAdapter ta = (ArrayAdapter) accountTypeSpinner
					.getAdapter();
			name = String.valueOf(((AccountItem) ta
					.getItem(accountTypeSpinner
							.getSelectedItemPosition())).name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return name;
	}

	/**
	 * 处理金点子请求的回应
	 * 
	 * @param event
	 */
	void onGoldenIdeaReply(INetworkEvent event, String buttonName) {
		MsgSubPacket im = new MsgSubPacket(event.getMessageBody());
		String errorNo = im.getInfoByParam("error_no");
		// A non-empty error_no other than "0" counts as a failure and opens a dialog; an empty or
		// "0" value counts as success.
		if (!TextUtils.isEmpty(errorNo) && !errorNo.equals("0")) {
			new AlertDialog.Builder(this).setTitle("提示")
					.setMessage(im.getErrorInfo())
					.setPositiveButton("我的金点子", new GoldenIdeaPositiveListener(this))
					.setNegativeButton("确定", new GoldenIdeaNegativeListener(this))
					.show();
		} else {
			if (buttonName.equals("GOLDEN_IDEA_APPLY_CARD")) {
				PageNavigator.navigate(this, "1-47-1");
				finish();
			} else {
				Intent intent = getIntent();
				String pageId = intent.getStringExtra("next_activity_id");
				String pdtId = "";
				// The pdt_id values are joined with a trailing comma; for example, rows "a" and
				// "b" give "a,b,".
				for (int i = 0; i < im.getRowCount(); i++) {
					im.setIndex(i);
					pdtId += im.getInfoByParam("pdt_id") + ",";
				}
				// The launch intent itself gets the extra and is passed on to the page named by
				// its own "next_activity_id".
				intent.putExtra("golden_idea_sign_type", pdtId);
				PageNavigator.navigate(this, pageId, intent);
			}
		}
	}

	/**
	 * 在UI线程中设置偏好配置文件中是否记住密码等的选项
	 * 
	 * @param store
	 * @param isChecked
	 */
	void setRememberState(final ConfigStore store,
			final boolean isChecked) {
		// SaveLoginInfoTask runs on the UI thread, so this method may be called from any thread.
		this.runOnUiThread(new SaveLoginInfoTask(this,store,isChecked));
	}

	/**
	 * 更新交易类型、用户类型等下拉框的当前选项及帐号输入框
	 * 
	 * @param stockAccountNumber
	 * @param userTypeName
	 * @param loginTradeTypeCode
	 */
	private void restoreSelection(String stockAccountNumber,
			String userTypeName, String loginTradeTypeCode) {
		String loginTradeTypeName;

		// 选择交易类型
		if (!StringUtils.isEmpty(loginTradeTypeCode)) {
			List<AccountInfo> tradetypes = WinnerApplication.getInstance()
					.getTradeConfig().getTradeTypes();
			int loginTradeTypeCodeNumber = -1;
			try {
				// A non-numeric code leaves the number at -1, so no trade type matches and the raw
				// string is looked up as a name.
				loginTradeTypeCodeNumber = Integer.parseInt(loginTradeTypeCode);
			} catch (Exception e) {
			}

			for (int i = 0; i < tradetypes.size(); i++) {
				// The spinner holds names, so a numeric code is turned into the name of the trade
				// type with that account type; for example, "3" becomes the name of the entry
				// whose getAccountType() is 3.
				if (tradetypes.get(i).getAccountType() == loginTradeTypeCodeNumber) {
					loginTradeTypeName = tradetypes.get(i).getName();
					loginTradeTypeCode = loginTradeTypeName;
					break;
				}
			}

			ArrayAdapter<CharSequence> spinnerAdapter = (ArrayAdapter<CharSequence>) tradeTypeSpinner
					.getAdapter();
			// getPosition returns -1 for a name the adapter lacks, and then the selection is left
			// unchanged.
			int s = spinnerAdapter.getPosition(loginTradeTypeCode);
			if (s >= 0 && s < spinnerAdapter.getCount())
				tradeTypeSpinner.setSelection(s);
		}

		// 用户类型
		if (!StringUtils.isEmpty(userTypeName)) {
			ArrayAdapter ta = (ArrayAdapter) accountTypeSpinner
					.getAdapter();

			int currentUserTypeIndex = -1;
			for (int i = 0; i < ta.getCount(); i++) {
				// The user type is matched by its display name, not by its code.
				if (userTypeName.equals(((AccountItem) ta.getItem(i)).name)) {
					currentUserTypeIndex = i;
					break;
				}
			}

			if (currentUserTypeIndex >= 0
					&& currentUserTypeIndex < ta.getCount()) {
				accountTypeSpinner.setSelection(currentUserTypeIndex);
			}
		}

		if (!StringUtils.isEmpty(stockAccountNumber)) {
			// 填充文本框
			accountEdit.setText(stockAccountNumber);
		}
	}

	/**
	 * 保存证券号码历史。
	 * 
	 * @param saveOrRemove
	 *            是否保存当前的证券号码。true则保存，否则是删除。
	 */
	void saveAccountHistory(boolean saveOrRemove) {
		// A record combines the trade type's account type, the account-type code, the branch value
		// and the typed account, so the same number under another branch is a different record.
		int tt = currentTradeType.getAccountType();
		String accountType = getAccountTypeCode();
		String salesDept = "";

		int pos = salesDeptSpinner.getSelectedItemPosition();
		if (pos != -1) {
			if (currentTradeType.getBranches() != null) {
				salesDept = currentTradeType.getBranches()[1][pos];
			}
		}
		String account = AccountRecord.format(tt, accountType,
				salesDept, accountEdit.getText().toString());
		// 加入到最近交易帐号列表中
		String trdAccounts = ConfigStore.getInstance(this).getValue(
				"winner_trade_account");
		if (saveOrRemove) {
			if (trdAccounts == null) {
				ConfigStore.getInstance(this).setValue(
						"winner_trade_account", account);
			} else {
				// New records go first, e.g. adding C to "A,B" gives "C,A,B". A record already
				// present is not added again.
				if (!Arrays.asList(trdAccounts.split(",")).contains(account)) {
					String val = account + "," + trdAccounts;
					// This collapses a doubled separator left by a stored list that starts with a
					// comma; for example, adding C to ",A" gives "C,A".
					val = val.replace(",,", ",");
					ConfigStore.getInstance(this).setValue(
							"winner_trade_account", val);
				}
			}
		} else {
			// 删除了当前的交易账号，则从配置中去除之。
			if (trdAccounts != null && trdAccounts.indexOf(account) != -1) {
				// Removes every record equal to this one and rejoins the rest, e.g. removing A
				// from "C,A,B" gives "C,B".
				StringBuilder sb = new StringBuilder();
				// The indexOf test above matches substrings, while this loop compares whole
				// records and also drops empty entries.
				for (String a : trdAccounts.split(",")) {
					if (a.length() > 0 && !a.equals(account)) {
						if (sb.length() > 0)
							sb.append(",");
						sb.append(a);
					}
				}
				String val = sb.toString();
				ConfigStore.getInstance(this).setValue(
						"winner_trade_account", val);
			}
		}

	}

	/**
	 * 根据id处理安全验证选项。包括显示什么，如何处理等。
	 * 
	 * @param id
	 */
	void updateSafetyFields(int id) {
		// id is a position in safetyTypes, matching the safety-type spinner, whose adapter is
		// built from this list.
		AccountOption so = safetyTypes.get(id);
		if (so != null) {
			String value = so.getCode();
			String name = so.getName();
			// An empty code hides the captcha row, the get-code button and the safety password
			// field.
			if (TextUtils.isEmpty(value)) {
				verifyRow.setVisibility(View.GONE);
				getCodeButton.setVisibility(View.GONE);
				safetyPasswordEdit.setVisibility(View.GONE);
			} else {
				// Code "1" shows the captcha row with plain text; "2" and "3" mask the input; "6"
				// masks it and shows the get-code button. Any other non-empty code changes only
				// the label.
				if (value.equals("1")) {
					verifyRow.setVisibility(View.VISIBLE);
					getCodeButton.setVisibility(View.GONE);
					safetyPasswordEdit
							.setHint(R.string.login_safety_verify_hint);
					safetyPasswordEdit
							.setTransformationMethod(SingleLineTransformationMethod
									.getInstance());
				} else if (value.equals("2")) {
					verifyRow.setVisibility(View.GONE);
					getCodeButton.setVisibility(View.GONE);
					safetyPasswordEdit
							.setHint(R.string.login_safety_comm_hint);
					safetyPasswordEdit
							.setTransformationMethod(PasswordTransformationMethod
									.getInstance());
				} else if (value.equals("3")) {
					verifyRow.setVisibility(View.GONE);
					getCodeButton.setVisibility(View.GONE);
					safetyPasswordEdit.setHint(R.string.login_safety_dyn_hint);
					safetyPasswordEdit
							.setTransformationMethod(PasswordTransformationMethod
									.getInstance());
				} else if (value.equals("6")) {
					verifyRow.setVisibility(View.GONE);
					getCodeButton.setVisibility(View.VISIBLE);
					safetyPasswordEdit.setHint(R.string.login_safety_sms_hint);
					safetyPasswordEdit
							.setTransformationMethod(PasswordTransformationMethod
									.getInstance());
				}
				safetyPwdLabel.setText(name);
			}
		}
	}

	/**
	 * 根据交易类型配置的安全验证类型设置安全验证选项
	 * 
	 * @param safetyTypeSettings
	 */
	void setupSafetyTypes(String safetyTypeSettings) {
		// The setting is split on "|"; for example, "1|6" gives a captcha option and then an SMS
		// option. Entries are appended to the current list, so callers clear it first.
		if (!TextUtils.isEmpty(safetyTypeSettings)
				&& !safetyTypeSettings.equals("0")) {
			String[] safetyTypes = safetyTypeSettings.split("\\|");
			for (String safetyType : safetyTypes) {
				HashMap<String, Object> item = new HashMap<String, Object>(2);
				item.put("safety_type", safetyType);
				AccountOption opt = null;
				if (!TextUtils.isEmpty(safetyType)) {
					// A "0" anywhere clears everything collected so far and stops the loop; for
					// example, "1|0|2" leaves no options.
					if (safetyType.equals("0")) {
						if (this.safetyTypes.size() > 0) {
							this.safetyTypes.clear();
						}
						break;
					}
					if (safetyType.equals("1")) {
						opt = new AccountOption(this, "验证码", safetyType);
					} else if (safetyType.equals("2")) {
						opt = new AccountOption(this, "通讯密码", safetyType);
					} else if (safetyType.equals("3")) {
						opt = new AccountOption(this, "动态口令", safetyType);
					} else if (safetyType.equals("6")) {// 短信密码
						opt = new AccountOption(this, "短信密码", safetyType);
					}

					if (opt != null) {
						this.safetyTypes.add(opt);
					}
				}
			}
		} else {
			if (safetyTypes.size() > 0) {
				safetyTypes.clear();
			}
			// 去掉安全验证
		}

		// The adapter is replaced only when there are options; with none, the old adapter stays,
		// but the rows below are hidden.
		if (safetyTypes.size() > 0) {
			ArrayAdapter adapter = new ArrayAdapter(this,
					android.R.layout.simple_spinner_item, safetyTypes);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			safetyTypeSpinner.setAdapter(adapter);
		}
		// When captcha is the only option, its type row is hidden and the option is applied at
		// once; a single option of any other code goes through none of this.
		if (safetyTypes.size() == 1) {
			AccountOption so = safetyTypes.get(0);

			if (so != null) {
				String value = so.getCode();
				if (!TextUtils.isEmpty(value)
						&& value.equals("1")) {
					// 唯一的安全验证类型是验证码
					safetyTypeRow.setVisibility(View.GONE);
					updateSafetyFields(0);
				}
			}

		} else if (safetyTypes.size() == 0) {
			safetyTypeRow.setVisibility(View.GONE);
			verifyRow.setVisibility(View.GONE);
			safetyPwdRow.setVisibility(View.GONE);
		}
	}

	/**
	 * 发送队列中指定序号的交易帐号登录请求。
	 */
	void sendTradePacket(int senderId) {

		// A null queue or an index past its end sends nothing. Otherwise the queue index becomes
		// the event's sender id, and pendingRequestId is replaced by each dispatch.
		if (tradePackets != null && senderId < tradePackets.size()) {

			TradePacket tp = tradePackets.get(senderId);

			INetworkEvent e = EventFactory
					.getEvent();
			e.setSenderId(senderId);
			e.setBizPacket(tp);
			pendingRequestId = MacsNetManager.dispatchEvent(e, handler);

		}
	}

	/**
	 * 用户中心登录的响应
	 */
	void onCustomerLoginReply(INetworkEvent event) {
		// The packet is parsed for every reply, but the rest runs only when the event id is the
		// expected one or 0.
		customerLoginPacket = new CustomerUserLoginPacket(
				event.getMessageBody());
		if (event.getEventId() == expectedEventId || event.getEventId() == 0) {
			loginResultHandled = true;

			// 用户的帐号信息
			if (event.getFunctionId() == CustomerUserLoginPacket.FUNCTION_ID) {
				LoginState.customerAccount = accountEdit.getText().toString();
			}

			Intent intent = new Intent();
			String s = getIntent().getStringExtra("web_url");
			if (s != null)
				intent.putExtra("web_url", s);
			if (hybridTitle != null)
				intent.putExtra("title", hybridTitle);
			// If the activity is already finishing, it neither opens a page nor finishes, but the
			// remember settings below are still written.
			if (!isFinishing()) {
				if (isHybridDt) {
					PageNavigator.navigate(LoginActivity.this, "1-24",
							intent);
				} else if (isHybridIr) {
					PageNavigator.navigate(LoginActivity.this, "1-25",
							intent);
				} else if (isHybridData) {
					PageNavigator.navigate(LoginActivity.this, "1-93",
							intent);
				} else if (isHybridPc) {
					PageNavigator.navigate(LoginActivity.this, "1-34",
							intent);
				} else if (isHybridMi) {
					PageNavigator.navigate(LoginActivity.this, "1-33",
							intent);
				}
				showMessage("登陆成功");
				LoginState.loggedIn = true;
				finish();
			}

			// Two writes happen here: SaveLoginInfoTask is queued on the UI thread, and these keys
			// are written at once inside a store transaction guarded by the store's lock.
			final ConfigStore store = ConfigStore.getInstance(this
					.getApplicationContext());
			setRememberState(store, rememberCheck.isChecked());
			if (rememberCheck.isChecked()) {
				synchronized (store) {
					store.getDatabase().beginTransaction();
					// 保存版本默认配置，不按交易类型
					store.setValue("remember",
							"true");
					store.setValue("account", accountEdit
							.getText().toString());

					// Checked writes both the general "remember"/"account" keys and the ones
					// suffixed with tradeTypeIndex; unchecked removes only the suffixed keys and
					// leaves the general ones.
					store.setValue("remember"
							+ tradeTypeIndex, "true");
					store.setValue("account"
							+ tradeTypeIndex, accountEdit.getText()
							.toString());

					// Marking the transaction successful before endTransaction is what makes the
					// writes commit.
					store.getDatabase().setTransactionSuccessful();
					store.getDatabase().endTransaction();
				}
			} else {
				synchronized (store) {
					store.getDatabase().beginTransaction();
					store.remove("remember"
							+ tradeTypeIndex);
					store.remove("account"
							+ tradeTypeIndex);
					store.getDatabase().setTransactionSuccessful();
					store.getDatabase().endTransaction();
				}
			}

		}

	}

	/**
	 * 删除当前帐号
	 */
	void showDeleteAccountDialog(String accountNo) {
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setMessage("确认删除账号[" + accountNo + "]的信息");
		// Only the positive button acts; DeleteAccountListener does the deletion, and cancel just
		// closes the dialog.
		ad.setPositiveButton("确定", new DeleteAccountListener(this));
		ad.setNegativeButton("取消", null);
		ad.create().show();
	}

	/**
	 * 弹出短信发送对话框
	 * 
	 * @param event
	 */
	final void showMobileVerifyDialog(INetworkEvent event) {
		TradeUserMobileNoQuery packet = new TradeUserMobileNoQuery(
				event.getMessageBody());

		AlertDialog.Builder ad = new AlertDialog.Builder(this);

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.trade_user_mobile_query, null);
		final TextView phoneView = (TextView) view.findViewById(R.id.phone);
		final EditText idNum = (EditText) view.findViewById(R.id.id_num);
		final TextView idTypeView = (TextView) view.findViewById(R.id.id_type);
		// The mobile number and ID kind are kept in fields, and requestSpecialVerify sends them
		// later.
		mobileNo = packet.getMobiletelephone();
		idKind = packet.getIdKind();

		// 隐藏手机号码的中间几位
		char[] mobileNoChars = mobileNo.toCharArray();
		// Characters 4 to 7 are masked only in numbers longer than 8 characters; for example,
		// "12345678901" shows as "123****8901", while shorter numbers are shown in full.
		if (mobileNoChars.length > 8) {
			mobileNoChars[6] = '*';
			mobileNoChars[5] = '*';
			mobileNoChars[4] = '*';
			mobileNoChars[3] = '*';
		}

		phoneView.setText(new String(mobileNoChars));
		idTypeView.setText(StringUtils.getIdKindName(idKind));
		ad.setTitle("获取短信密码");
		ad.setView(view);
		ad.setNegativeButton("取消", null);
		ad.setPositiveButton("获取验证码", new SmsCodeListener(this,idNum));
		ad.create().show();
	}

	@Override
	public void goBack() {
		// With exit-on-back, this path hides a showing keyboard and then always exits, whereas
		// onKeyDown only hides the keyboard when one is showing.
		if (WinnerApplication.getInstance().getRuntimeConfig().isExitOnBack()) {
			if ((customKeyBoard != null && customKeyBoard.isShowing())
					|| (softKeyBoard != null && softKeyBoard.isShowing()))
				hideKeyBoard();
			WinnerApplication.getInstance().exit(this);
		} else {
			super.goBack();
		}
	}

	@Override
	public void openSpecialFlow() {
		// Page "1-31" is opened when the activity map has it; otherwise the parent's flow runs.
		if (getWinnerApplication().getAppConfig().getActivityMap()
				.containsKey("1-31")) {
			PageNavigator.navigate(this, "1-31");
		} else

			super.openSpecialFlow();
	}

	/**
	 * 发送操作员帐号登录请求
	 */
	public void doLogin() {
		String accountId = accountEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		homsLoginPacket = new HomsLoginPacket();

		// The entrust way comes from the current trade type, and the station from the session.
		homsLoginPacket.setOpEntrustWay(currentTradeType.getEntrustWay());

		homsLoginPacket.setOpCode(accountId);
		homsLoginPacket.setOpPassword(password);
		homsLoginPacket.setInfoByParam("input_content", "1");
		homsLoginPacket.setOpStation(getSession().getOpStation());
		// The dialog can be cancelled, and the result flags are reset before sending, so a reply
		// to an earlier login cannot count as a result of this one.
		progressDialog = ProgressDialog.show(this, null, "登录中...", true);
		progressDialog.setCancelable(true);
		accountLoginDone = false;
		accountLoginFailed = false;
		// The returned request id replaces any earlier one; loginResultHandled is cleared only
		// after the request has been sent.
		pendingRequestId = TradeRequests.sendRequest(homsLoginPacket, handler);
		loginResultHandled = false;
	}

	/**
	 * 更新登录表单
	 */
	public void refreshLoginForm() {
		// 设置营业部项
		if (!isSecuCenterTrade()
				&& (currentTradeType.getBranches() != null && (currentTradeType
						.getBranches() == null
						|| currentTradeType.getBranches().length <= 0 || currentTradeType
						.getBranches()[0].length >= 1))) {
			// For a non-null branch table whose first row has entries, that first row supplies the
			// branch names shown in the spinner.
			findViewById(R.id.stock_branchs).setVisibility(View.VISIBLE);
			ArrayAdapter<String> branchsAdapter = new ArrayAdapter<String>(
					this, android.R.layout.simple_spinner_item, currentTradeType
							.getBranches()[0]);
			branchsAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			salesDeptSpinner.setAdapter(branchsAdapter);
		} else {
			findViewById(R.id.stock_branchs).setVisibility(View.GONE);
		}

		// 设置帐号类型项
		ArrayList<AccountItem> stocks = currentTradeType
				.getAccountItems();
		ArrayList<AccountItem> lstShowItem = null;
		if (stocks == null)
			lstShowItem = new ArrayList<AccountItem>();
		else
			lstShowItem = (ArrayList<AccountItem>) stocks.clone();

		// 针对混合型程序，在加上一个默认的账号选项
		int defaultIndex = 0;
		boolean bExist = false;
		for (int j = 0; j < lstShowItem.size(); j++) {
			if (defaultAccountType.name.equals(lstShowItem
					.get(j).name)) {
				bExist = true;
				break;
			}
		}
		// Only hybrid flows add the default entry, and defaultIndex then points at it; for
		// example, [A, B] becomes [A, B, default] with index 2. If an item already has that name,
		// defaultIndex stays 0.
		if (bExist == false && isHybridFlow) {
			lstShowItem.add(defaultAccountType);
			defaultIndex = lstShowItem.size() - 1;
		}

		ArrayAdapter<AccountItem> accountTypeAdapter = new ArrayAdapter<AccountItem>(
				this, android.R.layout.simple_spinner_item, lstShowItem.toArray(new AccountItem[0]));
		accountTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		accountTypeSpinner.setAdapter(accountTypeAdapter);

		// 尝试从configstore 中获取是否记住密码
		ConfigStore store = ConfigStore.getInstance(this.getApplicationContext());

		// The remember flag is read per trade type, under "remember" plus tradeTypeIndex.
		Boolean b = "true".equals(store
				.getValue("remember" + tradeTypeIndex));
		rememberCheck.setChecked(b);

		// 记住密码
		if (b) {
			// 没有传入帐号时，才从配置中获得缺省的帐号
			if (getIntent().getStringExtra("login_account") == null) {
				String accode = store
						.getValue("account" + tradeTypeIndex);
				accountEdit.setText(accode);	
			}

			passwordEdit.setText("");
			String slaesDeptIndexStr = store.getValue("branchno"
					+ tradeTypeIndex);
			String accountTypeIndexStr = store
					.getValue("acctype" + tradeTypeIndex);
			// A missing or unparsable stored index falls back to 0 for both the branch and the
			// account type.
			int slaesDeptIndex = 0;
			try {
				if (slaesDeptIndexStr != null) {
					slaesDeptIndex = Integer.parseInt(slaesDeptIndexStr);
				}
			} catch (NumberFormatException e) {
			}

			int accountTypeIndex = 0;
			try {
				if (accountTypeIndexStr != null) {
					accountTypeIndex = Integer.parseInt(accountTypeIndexStr);
				}
			} catch (NumberFormatException e) {
			}

			salesDeptSpinner.setSelection(slaesDeptIndex);

			// 针对混合型程序，缺省指定账号类型
			if (isHybridFlow) {
				accountTypeSpinner.setSelection(defaultIndex);
			} else
				accountTypeSpinner.setSelection(accountTypeIndex);

			passwordEdit.requestFocus();
		} else {
			// When nothing is remembered, the box is still checked, so the next successful login
			// remembers the account unless the user unchecks it.
			rememberCheck.setChecked(true);
			accountEdit.setText("");

			salesDeptSpinner.setSelection(0);
			// 针对混合型程序，首次加载时缺省指定账号类型
			if (isHybridFlow && firstLoad) {
				accountTypeSpinner.setSelection(defaultIndex);
			} else
				accountTypeSpinner.setSelection(0);
			passwordEdit.setText("");

		}

		// 添加股东帐号登录时清空帐号输入
		if (launchIntent.getBooleanExtra("add_stock_account_login", false)) {
			this.accountEdit.setText("");
			accountEdit.requestFocus();
			// The flag is reset on launchIntent, so later refreshes, such as after a trade type
			// change, keep what the user typed.
			launchIntent.putExtra("add_stock_account_login", false);
		}

		// 清空原有的
		if (safetyTypes.size() > 0) {
			safetyTypes.clear();
		}

		setupSafetyTypes(currentTradeType.getSafetyTypes());
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.trade_login_activity);

		// The network setup runs before any view or request code.
		MacsNetManager.initBalanceNetwork();

		// 先对混合业务的进行判断登录类型是哪一种
		this.isHybridDt = getIntent().getBooleanExtra("isHybridDt", false);
		this.isHybridIr = getIntent().getBooleanExtra("isHybridIr", false);
		this.isHybridData = getIntent().getBooleanExtra("isHybridData", false);
		this.isHybridMi = getIntent().getBooleanExtra("isHybridMi", false);
		this.isHybridPc = getIntent().getBooleanExtra("isHybridPc", false);
		this.isHybridFlow = isHybridDt || isHybridIr || isHybridData
				|| isHybridPc || isHybridMi;
		// launchIntent must be set before initViews and loadTradeTypes, because refreshLoginForm
		// reads it during loadTradeTypes.
		launchIntent = getIntent();
		hybridTitle = launchIntent.getStringExtra("HybridDtTitle");

		initViews();

		loadTradeTypes();
		// The account-type listener is attached only after loadTradeTypes has set the account-type
		// adapter.
		accountTypeSpinner.setOnItemSelectedListener(new AccountTypeSelectedListener(this));
		initSoftKeyboard();
		Bundle extra = getIntent().getExtras();
		if (extra != null) {
			// The timeout dialog takes precedence over the token-error dialog, and earlier
			// selections are restored only when neither is shown.
			boolean ifshowdialog = extra.getBoolean("ifshowdialog");
			// 如果是交易超时需要弹出提示
			if (ifshowdialog) {
				new AlertDialog.Builder(this)
						.setMessage(R.string.tip_trade_outtime)
						.setPositiveButton("确定", new OutTimeDialogListener(this))
						.show();
			} else if (extra.getBoolean("SHOW_TOKEN_ERROR")) {
				new AlertDialog.Builder(this)
						.setMessage(R.string.tip_trade_token_error)
						.setPositiveButton("确定", new TokenErrorDialogListener(this))
						.show();
			} else
				// 处理登录用户登录历史
				restoreSelection(extra
						.getString("login_account"), extra
						.getString("login_account_type"), extra
						.getString("login_trade_type"));
		}
	}

	/**
	 * 短信发送
	 */
	protected void onSmsSent(INetworkEvent event) {
		StringUtils.showToast("短信已发送");
	}

	@Override
	public void updateSafetyIcon(ImageButton safetyIconButton) {
		if (getWinnerApplication().getAppConfig().getActivityMap()
				.containsKey("1-31")) {
			// When page "1-31" exists, the icon is set on the activity's own safetyIconButton
			// field, and a security level above 30 picks the upgrade image.
			if (this.safetyIconButton != null) {
				if (StringUtils.getSecurityLevel() > 30)
					this.safetyIconButton
							.setImageResource(R.drawable.home_title_btn_anquanshengji);
				else
					this.safetyIconButton
							.setImageResource(R.drawable.home_title_btn_anquan);
			}
		} else
			super.updateSafetyIcon(safetyIconButton);
	}

	/**
	 * 登录结果返回并进行处理。
	 */
	protected void handleAccountList(INetworkEvent event) {
		homsLoginPacket = new HomsLoginPacket(event.getMessageBody());

		accountEdit.getText().toString();
		homsLoginPacket.getWorkgroupId();

		tradePackets = new ArrayList<TradePacket>();
		homsLoginPacket.beforeFirst();
		// Each row whose futures flag is not "1" becomes one queued securities login; an
		// asset_prop of "7" sets subsystem 112.
		while (homsLoginPacket.nextRow()) {
			// 期货不处理
			if (!homsLoginPacket.getFuturesFlag().equals("1")) {
				SecuLoginPacket tp = new SecuLoginPacket();
				// 信用
				if ("7".equals(homsLoginPacket
						.getInfoByParam("asset_prop"))) {
					tp.setSubSystemNo(112);
				}
				tp.setOpEntrustWay(currentTradeType.getEntrustWay());
				tp.setBranchNo("1001");
				passwordEdit.getText().toString();

				// A new progress dialog replaces any open one for each queued row, and the field
				// keeps only the last one.
				if (progressDialog != null)
					progressDialog.dismiss();
				progressDialog = ProgressDialog.show(this, null, "登录中...", true);
				progressDialog.setCancelable(true);

				accountLoginDone = false;
				accountLoginFailed = false;

				// The workgroup id of each row becomes the account content, and the session and
				// data read from the reply travel in the "l_login_session" and "l_login_data"
				// params.
				tp.setAccountContent(homsLoginPacket
						.getInfoByParam("l_workgroup_id"));
				tp.setOpStation(getSession().getOpStation());
				loginSession = homsLoginPacket.getLoginSession();
				loginData = homsLoginPacket.getLoginData();
				tp.setInfoByParam("l_login_session", loginSession);
				tp.setInfoByParam("l_login_data", loginData);
				tradePackets.add(tp);
			}
		}

		// 发送第一个请求。

		sendTradePacket(0);

		loginResultHandled = false;
	}

	protected void requestSpecialVerify(INetworkEvent event) {
		TradeSpecialUserVerifyPacket packet = new TradeSpecialUserVerifyPacket(
				event.getMessageBody());
		String safetyType;
		// The selected spinner position picks the safety type, and "0" is sent when there are no
		// options.
		if (safetyTypes.size() > 0) {
			// 发送短信验证
			int index = safetyTypeSpinner.getSelectedItemPosition();
			AccountOption so = safetyTypes.get(index);
			// 安全验证类型
			safetyType = so.getCode();
		} else {
			// 不需要验证
			safetyType = "0";
		}

		// The ID kind and mobile number come from showMobileVerifyDialog; they are still null if
		// it has not run.
		TradeRequests.sendSpecialVerify(accountType, idKind, mobileNo, "H1",
				safetyType, packet.getFundAccount(),
				packet.getClientId(), handler);

	}

	@Override
	public CharSequence getCustomTitle() {
		// The golden-idea title is chosen by the target page id and wins over the hybrid title.
		if ("1-18".equals(getIntent().getStringExtra("next_activity_id"))) {
			return "金点子登录";
		} else if (isHybridFlow)
			return "用户登录";
		else
			return "交易登录";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than 0 is handled; for example, an action of "A100&2" gives account
		// "A100" and trade-type code "2", while any string that does not split into exactly two
		// parts leaves both empty.
		if (requestCode == 0 && resultCode != 0) {
			// 分解登录结果处理

			String result = data.getAction();
			String account = "";
			String tradT = "";
			String[] param = result.split("&");
			if (param != null && param.length == 2) {
				account = param[0];
				tradT = param[1];
			}
			String sessions[] = getSession()
					.getLoginSessions();
			if (sessions == null || sessions.length == 0)
				return;

			accountItems = new ArrayList<LoginSessionParams>();
			for (int i = 0; i < sessions.length; i++) {
				LoginSessionParams lp = new LoginSessionParams(this);
				lp.decode(sessions[i]);
				// Only sessions whose token equals the trade-type code are kept; the last one
				// whose operator matches the account becomes the selected index.
				if (lp.token.equals(tradT)) {
					accountItems.add(lp);
					// 选中默认选项
					if (lp.operatorNo.equals(account)) {
						selectedAccountIndex = accountItems.size() - 1;
					}
				}
			}

			// 选择交易帐号
			if (WinnerApplication.getInstance().getTradeConfig().getTradeTypes() != null) {

				for (int i = 0; i < WinnerApplication.getInstance().getTradeConfig()
						.getTradeTypes().size(); i++) {
					// The first trade type whose account type, as text, equals the code gets
					// selected, and the method returns right after.
					if (tradT.equals(""
							+ WinnerApplication
									.getInstance().getTradeConfig().getTradeTypes().get(i).getAccountType())) {
						try {
							tradeTypeSpinner.setSelection(i);
							return;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

			}

		}
	}

	/**
	 * 捕获返回键事件
	 * 
	 * @param keyCode
	 * @param event
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bref = true;
		// With exit-on-back, back closes a showing keyboard first and exits only when none is
		// showing; either way the event is consumed by returning true.
		if (WinnerApplication.getInstance().getRuntimeConfig().isExitOnBack()
				&& keyCode == KeyEvent.KEYCODE_BACK) {
			if ((customKeyBoard != null && customKeyBoard.isShowing())
					|| (softKeyBoard != null && softKeyBoard.isShowing()))
				hideKeyBoard();
			else {
				WinnerApplication.getInstance().exit(this);
			}
		} else {
			bref = super.onKeyDown(keyCode, event);
		}

		return bref;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/** The unified-auth session of the login, kept with it. */
	String getLoginAttachment() {
		return loginSession;
	}

	/** The unified-auth login data, kept with the login. */
	String getLoginExtra() {
		return loginData;
	}

	/** Keeps whether the quick (fingerprint) login may use this trade type's remembered account. */
	void saveFingerSetting(boolean remember) {
		// Stored as "true" or "false" under "finger" plus tradeTypeIndex.
		ConfigStore.getInstance(this).setValue("finger" + tradeTypeIndex, String.valueOf(remember));
	}

}
