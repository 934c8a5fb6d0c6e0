/*
 * Base screen for buying or subscribing to funds, with subclasses supplying refreshAfterQuery,
 * handleMessage and handleClick. onCreateContent binds the views and sets up the dividend spinner
 * from the fund_dividend_flag config. It also hooks the code field to FundCodeListener, prefills
 * the code from the intent and sends a fund-info request answered through callbackHandler.
 * showFundQuote takes a quote result and shows the name, net value or income, and minimum
 * investment. It also stores the fund attributes in protected fields for subclasses and copies the
 * risk level name into the session user info. Setting pendingRefresh makes the next successful
 * quote call refreshAfterQuery once.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.watcher.AmountTextWatcher;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.network.TradeRequests;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.advert.StringUtils;

public abstract class AbstractFundActivity extends TradeAbstractActivity {
   
	/**
	 * Code text captured at the moment a quote with at least one row is shown; it stays empty
	 * until then.
	 */
	protected String lastFundCode = "";

    protected EditText fundCodeEdit;
    
    protected TextView fundNameView;

    protected TextView navEdit;

    /**
     * Only the exact config value "1" yields true; "0" and any other value yield false, which
     * onCreateContent uses to choose between a two-item dividend spinner and hiding its row.
     */
    protected boolean isCashDividend() {
        String flag = WinnerApplication.getInstance().getParamConfig().getConfig(
                "fund_dividend_flag");
        if(flag.equals("0")) {
            return false;
        } else {
            if(flag.equals("1")) {
                return true;
            }
        }
        
        return false;
    }
    protected TextView navLabelView;

    private TextView minInputView;
    
    protected TableRow minInputRow;

    protected Button okButton;

    private Spinner bonusSpinner;

    protected Handler handler;

    /**
     * Both listeners are built at construction and hold this activity, so they exist before
     * onCreateContent wires the OK button.
     */
    private View.OnClickListener okClickListener = new OkClickListener(this);

    private AsyncHandler responseListener = new FundResponseListener(this);

    protected ContractSignHelper loader;

    protected FundInfoHelper helper;

    /**
     * Called from showFundQuote only when pendingRefresh is set, after all quote fields have been
     * stored.
     */
    protected abstract void refreshAfterQuery();

    protected abstract void handleMessage(Message message);

    protected abstract void handleClick(View v);

    /**
     * Subclasses return true to make onCreateContent create the ContractSignHelper and possibly
     * run the contract-sign check.
     */
    protected boolean isChoiceEnabled() {
        return false;
    }

    /**
     * Static, so one value is shared by every instance of this class and its subclasses; it holds
     * the name from the latest quote that had rows.
     */
    static String currentFundName;

    protected FundQuoteQuery quoteQuery;

    /**
     * Set by a subclass to defer work until quote data arrives; showFundQuote clears it after one
     * refreshAfterQuery call.
     */
    protected boolean pendingRefresh = false;

 

    protected String fundCompany;

    protected String riskLevelName;

    protected String chargeType;

    protected String endDate;

    protected String riskLevel;
    
    protected String contractType;
    
    protected String fundType;

    /**
     * Only 1 or 2 let showFundQuote fill the minimum investment; the default 0 leaves that view
     * untouched.
     */
    protected int accountType = 0;

    /**
     * Position 1 is the second spinner item, which onCreateContent fills as the cash-dividend entry. No
     * spinner or any other position gives "0".
     */
    public String getBonusType() {
        if(bonusSpinner == null) {
            return "0";
        } else if(bonusSpinner.getSelectedItemPosition() == 1) {
            return "1";
        } else {
            return "0";
        }
    }
    
    /**
     * The result is stored before any check, so quoteQuery becomes null or empty whenever a lookup
     * finds nothing.
     */
    protected void showFundQuote(FundQuoteQuery result) {
		this.quoteQuery = result;

    String minInvest = null;

		// On a null or empty result only a message is shown; views and stored fields keep the
		// previous fund's values.
		if ((result == null) || (result.getRowCount() < 1)) {
			// 没有此基金的信息
			showMessage(getString(R.string.nullsuchfund));
		} else {
			// 有此基金信息
			result.setIndex(0);

			lastFundCode = fundCodeEdit.getText().toString();
			fundNameView.setText(result.getInfoByParam("fund_name"));
			currentFundName = result.getInfoByParam("fund_name");

            // Type "2" shows the per-ten-thousand income from fund_income, and any other type
            // shows nav; with no ofund_type the label and value stay as they were.
            if(result.getInfoByParam("ofund_type") != null) {
                if (result.getInfoByParam("ofund_type").equals("2")) {
                    navLabelView.setText("万份收益:");
                    navEdit.setText(result.getInfoByParam("fund_income"));
                } else {
                    navLabelView.setText("基金净值");
                    navEdit.setText(result.getInfoByParam("nav"));
                }
            }
            String clientType = WinnerApplication
            .getInstance().getTradeManager().getCurrentSession().getUserInfo().get("client_type");

            // Example: accountType 1 with client_type "0" or blank reads person_invest, while
            // client_type "3" reads mach_invest; a null client_type leaves minInvest null.
            if (((accountType == 1)
                    || (accountType == 2)) && clientType != null) {
                // 非 "0" 且非空时取 mach_invest，否则取 person_invest
                if (("0".equals(clientType))
                        || (clientType.trim().length() <= 0)) {
                    minInvest = result.getInfoByParam("person_invest");
                } else {
                    minInvest = result.getInfoByParam("mach_invest");
                }
            }

            // A blank or missing minimum keeps whatever the view showed before.
            if (!TextUtils.isEmpty(minInvest) && minInvest.trim().length() > 0) {
                minInputView.setText(minInvest);
            }

            fundCompany = result.getInfoByParam("fund_company");

            riskLevelName = result
                    .getInfoByParam("fund_risklevel_name");

            chargeType = result.getInfoByParam("charge_type");

            endDate = result.getInfoByParam("end_date");

            riskLevel = result.getInfoByParam("fund_risklevel");
            contractType = result.getInfoByParam("contract_type");
            fundType = result.getInfoByParam("ofund_type");

            // The shared session gets the risk level name, not the code in riskLevel, under
            // client_risklevel, so later readers of that key see the name.
            WinnerApplication.getInstance().getTradeManager().getCurrentSession()
                    .getUserInfo().put("client_risklevel", riskLevelName);

            // The flag is cleared after the call, so one quote triggers at most one refresh.
            if (this.pendingRefresh) {
                this.refreshAfterQuery();
                this.pendingRefresh = false;
            }
        }
    }

    /**
     * findViewById needs the layout already set, presumably by the base class; listeners must be
     * attached before the intent code is set, and the fund-info request goes out last.
     */
    @Override
    public void onCreateContent(Bundle savedInstanceState) {

        // 基金代码Edit
        fundCodeEdit = (EditText)findViewById(R.id.fund_code);
        fundNameView = (EditText)findViewById(R.id.fund_name);
        navLabelView = (TextView)findViewById(R.id.fund_nav_label);
        navEdit = (EditText)findViewById(R.id.fund_nav);

        okButton = (Button)findViewById(R.id.fund_ok_button);		
        
        bonusSpinner = (Spinner)findViewById(R.id.fund_bonus);
        
        // Item order matters: position 0 is reinvestment and position 1 is cash, as getBonusType
        // expects; when the row is hidden no adapter is set, so getBonusType never sees position
        // 1.
        if(bonusSpinner != null){
            if(isCashDividend()) {
                String[] dataItems = { getString(R.string.zaitouzi), "现金分红"};

                //建立数据源
                ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,
                        android.R.layout.simple_spinner_item, dataItems);
                spinnerAdapter
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                bonusSpinner.setAdapter(spinnerAdapter);
            } else   {
                findViewById(R.id.fund_bonus_table).setVisibility(View.GONE);
            }
        }
        minInputRow = (TableRow)findViewById(R.id.fundMinInputRow);
        minInputView = (TextView) findViewById(R.id.fundMinInputTV);

        FundCodeListener codeListener = new FundCodeListener(this);
        // FundCodeListener is attached to the watcher, not to the field, so code changes reach it
        // through the watcher.
        AmountTextWatcher listener = new AmountTextWatcher(10, 6);
        listener.addListener(codeListener);
        fundCodeEdit.addTextChangedListener(listener);

        Intent intent = this.getIntent();
        String fundCode = intent.getStringExtra("fund_code");
        // setText runs after the watcher is attached, so a code passed in the intent goes through
        // the same listener path as typed input.
        if (fundCode != null) {
            fundCodeEdit.setText(fundCode);
        }

        okButton.setOnClickListener(okClickListener);

        // The sign check runs only when the subclass enables choice and the session's is_choice is
        // absent or anything other than "true".
        if (this.isChoiceEnabled()) {
            String is_choice = WinnerApplication.getInstance().getTradeManager()
                    .getCurrentSession().getUserInfo().get("is_choice");
            loader = new ContractSignHelper(this, handler);
            if (is_choice == null || !is_choice.equals("true")) {
                loader.checkContractSign();
            }
        }
      //读取认购基金公司
		fundCompany = intent.getStringExtra("fund_company");
		
		TradeRequests.requestFundInfo(0, this.callbackHandler);
		
		String signType = WinnerApplication.getInstance().getParamConfig()
				.getConfig("trade_etc_contract_sign_type");
		// Only the config value "1" triggers the convention query.
		if (signType.equals("1")) {
			queryEtcConvention();
		}
    }
    
	/**
	 * Field initializers run at construction, before onCreateContent uses this handler.
	 */
	protected Handler callbackHandler = new FundCallbackHandler(this);
	
    /**
     * Sends the request only when the session has no etcconvention_rights value; the reply goes to
     * FundResponseListener.
     */
    private void queryEtcConvention() {
		String rights = WinnerApplication.getInstance().getTradeManager().getCurrentSession()
				.getUserInfo().get("etcconvention_rights");
		if (StringUtils.isEmpty(rights)) {
			TradeRequests.sendRequest(
					new TradePacket(28594),
					responseListener);
		}
	}

    /**
     * Hook for subclasses; the base does nothing when the code changes.
     */
    protected void onCodeChanged(String code) {
        // 默认行为为空
    }
    /**
     * Clears only the name and net value; the minimum investment and the stored quote fields keep
     * their values.
     */
    protected void clearFundInfo() {
        fundNameView.setText("");
       navEdit.setText("");
        
    }

    /**
     * Each call returns a new listener bound to this activity.
     */
    @Override
    public DialogInterface.OnClickListener getCancelListener() {
        return new NegativeDialogListener(this);
    }

    @Override
    public DialogInterface.OnClickListener getPositiveListener() {
        return new PositiveDialogListener(this);
    }
}
