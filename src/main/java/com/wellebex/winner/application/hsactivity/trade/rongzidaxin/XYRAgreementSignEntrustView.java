/*
 * Builds the entrust form used to sign an agreement. The form has an account spinner filled from
 * the session's accounts under key "2", an agree checkbox, an optional amount-change block, and a
 * table of agreement rows read from configuration plus a questionnaire row. initViews looks up the
 * views, installs the listeners and then calls initLayout. A click on a row's read button goes to
 * AgreementLinkClickListener, which shares agreementLinks and readStates with this view. The find
 * and getTextView overrides map entrust fields onto these widgets, so the shared entrust logic
 * reads them.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class XYRAgreementSignEntrustView extends TradeEntrustMainView {
	private Spinner accountSpinner;
	CheckBox agreementCheckBox;
	private TableLayout modifyRow;
	private EditText oldMoney;
	EditText newMoney;
	private CheckBox modifyCheckBox;
	/**
	 * One click listener is shared by every read button; it must exist before initLayout runs.
	 */
	private View.OnClickListener readClickListener;
	/**
	 * Parsed title and url pairs, one per read button in button-id order; null when no links are
	 * configured.
	 */
	List<String[]> agreementLinks;
	/**
	 * Read flags stored at the same indexes as agreementLinks, all false at first and set to true
	 * by AgreementLinkClickListener.
	 */
	List<Boolean> readStates;
	private TableLayout agreementTable;

	public XYRAgreementSignEntrustView(Context context) {
		super(context);
	}

	public XYRAgreementSignEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void initLayout() {
		// entries are separated by ';', each entry is "title|url"
		String links = WinnerApplication.getInstance().getParamConfig().getConfig("kyr_agreement_url");
		// With no configured links, neither list is created and no rows are added, not even the
		// questionnaire row.
		if (!TextUtils.isEmpty(links)) {
			agreementLinks = new ArrayList<String[]>();
			readStates = new ArrayList<Boolean>();
			String[] linkEntry = links.split(";");
			int pos = 0;
			for (String entry : linkEntry) {
				if (!TextUtils.isEmpty(entry)) {
					// Entries that split into fewer than two parts are skipped and use up no id,
					// so the ids stay dense: "A|u1;bad;B|u2" yields ids 0 and 1.
					String[] linkInfo = entry.split("\\|");
					if (linkInfo != null && linkInfo.length >= 2) {
						TableRow tr = new TableRow(getContext());
						TextView txView = new TextView(getContext());
						txView.setText(linkInfo[0]);
						txView.setTextColor(R.color.home_text_color);
						txView.setTextAppearance(getContext(), R.style.trade_label);
						tr.addView(txView);
						Button bt = new Button(getContext());
						bt.setText("阅读");
						bt.setBackgroundResource(R.drawable.trade_operate_button);
						bt.setTextColor(Color.WHITE);
						bt.setId(pos);
						bt.setOnClickListener(readClickListener);
						tr.addView(bt);
						agreementTable.addView(tr);
						agreementLinks.add(linkInfo);
						readStates.add(false);
						pos++;
					}
				}
			}
			TableRow tr = new TableRow(getContext());
			TextView txView = new TextView(getContext());
			txView.setText("风险评估答题");
			txView.setTextColor(R.color.home_text_color);
			txView.setTextAppearance(getContext(), R.style.trade_label);
			tr.addView(txView);
			Button bt = new Button(getContext());
			bt.setText("答题");
			bt.setBackgroundResource(R.drawable.trade_operate_button);
			bt.setTextColor(Color.WHITE);
			// The questionnaire button takes the id after the last link, but it has its own
			// listener and no entry in either list.
			bt.setId(pos++);
			bt.setOnClickListener(new QuestionnaireStartListener(this));
			tr.addView(bt);
			agreementTable.addView(tr);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.rzdx_agreement_sign;
	}
	
	@Override
	public TextView getTextView(EntrustField key) {
		// Balance maps to the new amount field and amount maps to the old one; every other key
		// falls through to the base view.
		return (EntrustField.balance == key)?newMoney:(EntrustField.amount==key?oldMoney:super.getTextView(key));
	}
	@Override
	public Spinner findSpinner(EntrustField key) {
		return (key == EntrustField.stockaccount)?accountSpinner:super.findSpinner(key);
	}

	@Override
	protected void initViews() {
		super.initViews();
		// The base account row is hidden, and findSpinner serves stockaccount from accountSpinner
		// instead.
		findViewById(R.id.stockaccount_row).setVisibility(GONE);
		findViewById(R.id.title_row).setVisibility(VISIBLE);
		accountSpinner = (Spinner)findViewById(R.id.agreement_account);
		agreementCheckBox = (CheckBox)findViewById(R.id.agreement_checkbox);
		modifyRow = (TableLayout)findViewById(R.id.modify_row);
		oldMoney = (EditText)findViewById(R.id.old_money);
		newMoney = (EditText)findViewById(R.id.new_money);
		modifyCheckBox = (CheckBox)findViewById(R.id.ismodify);
		// The list under key "2" must exist, because its size is read without a null check.
		List<String> accounts = WinnerApplication.getInstance().getTradeManager().getCurrentSession().getStockAccountMap().get("2");
		String[] accountArray = new String[accounts.size()];
		for (int i = 0; i < accounts.size(); i++) {
			accountArray[i] = accounts.get(i);
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_mktbuy, accountArray);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		accountSpinner.setAdapter(adapter);
		agreementTable = (TableLayout)findViewById(R.id.agreement_tb);
		// This listener is created before initLayout, which attaches it to each read button it
		// builds.
		readClickListener = new AgreementLinkClickListener(this);
		accountSpinner.setOnItemSelectedListener(new AgreementAccountSelectListener(this));
		registerEditText(newMoney);
		modifyCheckBox.setOnCheckedChangeListener(new AgreementEnableListener(this));
		agreementCheckBox.setOnCheckedChangeListener(new AgreementReadCheckListener(this));
		// initLayout runs last, because it needs agreementTable and readClickListener already set.
		initLayout();
	}
	
	@Override
	public boolean isValid() {
		// The checks run in order and stop at the first failure with one toast: the agreement must
		// be ticked, then an enabled new amount must be valid, and only then do the base checks
		// run.
		if (!agreementCheckBox.isChecked()) {
			StringUtils.showToast("请先勾选同意协议");
		} else if (newMoney.isEnabled() && !isValidAmount(newMoney)) {
			StringUtils.showToast("请输入正确的金额");
		} else {
			return super.isValid();
		}
		return false;
	}
	
	@Override
	public void onClear() {
		super.onClear();
		// ENTRUST_RESET is dispatched only when the cleared form still passes isValid; otherwise
		// isValid's toast is shown.
		if (isValid()) {
			dispatchAction(EntrustViewAction.ENTRUST_RESET);
		}
	}
	
	@Override
	public CheckBox findCheckBox(EntrustField key) {
		// The flag key maps to the agreement checkbox and the type key to the modify checkbox.
		return (key == EntrustField.flag)?agreementCheckBox:(EntrustField.type==key?modifyCheckBox:super.findCheckBox(key));
	}
	
	@Override
	public LinearLayout findLayout(EntrustField key) {
		// modifyRow is a TableLayout, which extends LinearLayout, so it can be returned for
		// enable_row.
		return (EntrustField.enable_row == key)?modifyRow:super.findLayout(key);
	}
}
