/*
 * Builds a repayment form. onCreateContent sets the layout, then initViews binds the views and
 * sets up the repayment and contract rows, and then loadData sends a debit summary query and
 * attaches RepayClickListener to okButton. Every request in this class replies to handler, an
 * XianJinHaiKuanHandler built with this activity. repaymentEnabled, set only by
 * setRepaymentVisible, decides both whether the repayment spinner gets items and whether
 * queryContract sends anything.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginDebitSummaryQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.network.TradeRequests;

public class XianJinHaiKuanActivity extends TradeAbstractActivity {

	TextView availableView;
	TextView financeAmountView;
	TextView financeChargeView;
	TextView financeRateView;
	private Button okButton;
	private TableRow repaymentRow;

	String selectedSerialNo;

	private TableRow contractRow;
	Spinner contractSpinner;

	private boolean repaymentEnabled;
	private Spinner repaymentSpinner;

	ArrayAdapter<String> contractAdapter;

	private void initViews() {

		amountEdit = (EditText) findViewById(R.id.balance_et);
		repayView = (TextView) findViewById(R.id.yinhuan_tv);
		availableView = (TextView) findViewById(R.id.kehuan_tv);
		financeAmountView = (TextView) findViewById(R.id.rongzi_amount_tv);
		financeChargeView = (TextView) findViewById(R.id.rongzi_charge_tv);
		financeRateView = (TextView) findViewById(R.id.rongzi_rate_tv);
		okButton = (Button) findViewById(R.id.ok_button);

		repaymentRow = (TableRow) findViewById(R.id.repayment_row);
		repaymentSpinner = (Spinner) findViewById(R.id.repayment_sp);

		contractRow = (TableRow) findViewById(R.id.contract_no_row);
		contractSpinner = (Spinner) findViewById(R.id.contract_no_sp);
		contractSpinner.setPrompt("选择合约号");

		// setRepaymentVisible runs first because it sets repaymentEnabled, which
		// setupRepaymentSpinner checks. When option 0 is off, the call finds the flag false and
		// adds no items.
		if (StringUtils.isMarginOptionEnabled(0)) {
			setRepaymentVisible(true);
			setupRepaymentSpinner();
		} else {
			setRepaymentVisible(false);
			setupRepaymentSpinner();
		}

		ScrollView sv = (ScrollView) this.findViewById(R.id.sv);
		softKeyBoard = new MySoftKeyBoard(this, 0);
		softKeyBoard.setScrollView(sv);
		softKeyBoard.addEditText(amountEdit);
		if (!WinnerApplication.getInstance().getParamConfig().getBoolean(
				"margin_rate_charge")) {
			this.findViewById(R.id.rongzi_charge_row).setVisibility(
					View.GONE);
			this.findViewById(R.id.rongzi_rate_row).setVisibility(
					View.GONE);
		}
	}

	private void setupRepaymentSpinner() {
		if (repaymentEnabled) {

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			adapter.add(getResources().getString(
						R.string.rr_huan_kuan_fang_shi_auto));
			adapter.add(getResources().getString(
					R.string.rr_huan_kuan_fang_shi_custom));

			this.repaymentSpinner.setAdapter(adapter);
			repaymentSpinner
					.setOnItemSelectedListener(new RepaymentSelectedListener(this));
		}

	}

	private void loadData() {
		// Account info is requested only when the session has none, and it is requested before the
		// summary query.
		if (WinnerApplication.getInstance().getTradeManager().getCurrentSession().getAccountInfo() == null) {
			TradeRequests.queryAccountInfo(handler, 3);
		}
		MarginDebitSummaryQuery summaryQuery = new MarginDebitSummaryQuery();
		summaryQuery.setMoneyType("0");
		TradeRequests.sendRequest(summaryQuery, handler);
		okButton.setOnClickListener(new RepayClickListener(this));
	}

	final boolean isContractSelectable() {
		// isShown also needs every ancestor to be visible, so a GONE contract row makes this
		// false. The spinner is disabled when a contract reply has no rows.
		return (contractSpinner.isShown() && contractSpinner.isEnabled());
	}

	final boolean validateAmount() {
		boolean result = false;
		// Examples: blank input shows the empty message; "abc" throws inside parseDouble and shows
		// the numbers-only message; "0" or "-5" fails the greater-than-0 check; "12.5" returns
		// true.
		String value = amountEdit.getText().toString();
		if (StringUtils.isBlank(value)) {
			showMessage("还款金额不能为空");
		} else {
			try {
				Double d = Double.valueOf(Double.parseDouble(value));
				if (d <= 0.00) {
					showMessage("还款金额必须大于0！");
				} else {
					result = true;
				}
			} catch (Exception e) {
				showMessage("还款金额只能是数字！");
			}
		}
		return result;
	}

	final void refreshSummary() {
		// Both amounts show "--" until the next summary reply arrives. This query sends an empty
		// money type, while loadData and refresh send "0".
		repayView.setText("--");
		availableView.setText("--");
		MarginDebitSummaryQuery summaryQuery = new MarginDebitSummaryQuery();
		summaryQuery.setMoneyType("");
		TradeRequests.sendRequest(summaryQuery, handler);
	}

	final void clearAmount() {
		amountEdit.setText("");
	}

	public void refresh() {

		if (isContractSelectable()) {
			queryContract("0");
		}
		// 重新查询
		MarginDebitSummaryQuery summaryQuery = new MarginDebitSummaryQuery();
		summaryQuery.setMoneyType("0");
		TradeRequests.sendRequest(summaryQuery, handler);
	}

	/**
	 * This field is initialized at construction, before onCreateContent, so loadData can send
	 * through it.
	 */
	Handler handler = new XianJinHaiKuanHandler(this);

	protected void clearInput() {
		amountEdit.setText("");
	}

	EditText amountEdit;
	TextView repayView;

	@Override
	public void onCreateContent(Bundle bundle) {
		this.setContentView(R.layout.trade_securities_xjhk_activity);
		initViews();
		loadData();
	}

	protected void onContractResult(INetworkEvent event) {
		TablePacket table = new TablePacket(event.getMessageBody());
		// Entries are added in row order, so spinner position i matches table row i, which
		// ContractSelectedListener receives. With no rows the spinner is disabled, so refresh
		// stops asking for contracts.
		if (table.getRowCount() > 0) {
			contractAdapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item);
			contractAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			for (int i = 0; i < table.getRowCount(); i++) {
				table.setIndex(i);
				contractAdapter.add(table.getInfoByParam("serial_no"));
			}
			contractSpinner.setEnabled(true);
			contractSpinner
					.setOnItemSelectedListener(new ContractSelectedListener(this, table));
			runOnUiThread(new ContractSpinnerUpdater(this));
		} else {
			contractSpinner.setEnabled(false);
		}

	}

	public void setRepaymentVisible(boolean visible) {
		// The contract row is shown or hidden together with the repayment row.
		repaymentEnabled = visible;

		if (visible) {
			repaymentRow.setVisibility(View.VISIBLE);
			contractRow.setVisibility(View.VISIBLE);
		} else {
			repaymentRow.setVisibility(View.GONE);
			contractRow.setVisibility(View.GONE);
		}
	}

	public boolean queryContract(String queryType) {

		// A 112/720 query with query_type "0" is sent to handler only while repaymentEnabled is
		// set. The method returns true either way.
		if (repaymentEnabled) {
			TradeQuery tradeQuery = new TradeQuery(112, 720);
			tradeQuery.setInfoByParam("query_type", "0");
			TradeRequests.sendQuery(tradeQuery, handler, false);
		}
		return true;
	}

	@Override
	public CharSequence getPageTitle() {
		return getResources().getString(R.string.rr_xjhk);
	}
}
