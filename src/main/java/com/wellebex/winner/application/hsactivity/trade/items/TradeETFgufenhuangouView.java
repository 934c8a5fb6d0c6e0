/*
 * Builds an ETF form that, below the shared account spinner, inflates a stock linkage group, a
 * subscription linkage group and an amount input. getStockCode returns the subscription group's
 * code, while getStockGroupCode returns the stock group's code. getAccount resolves the account
 * through etfQuery's exchange type. checkInput validates account, amount, stock group and
 * subscription group in that order. The query fields are package-private and are only read in this
 * file.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.InputValidator;
import com.wellebex.winner.application.items.MySoftKeyBoard;

public class TradeETFgufenhuangouView extends TradeETFAbstractView {

    TextView enableNumView;
    EditText amountInput;
    MacsStockExQuery stockQuery;
    EtfCodeInfoQuery etfQuery;
    EtfCodeInfoQuery subEtfQuery;
    private LinkageViewGroup stockGroup;
    private OfflineLinkageViewGroup subscribeGroup;

    public TradeETFgufenhuangouView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getExchangeType() {
        // Only etfQuery is consulted; without it the exchange type is null.
        if (etfQuery != null)
            return etfQuery.getExchangeType();
        return null;
    }

    @Override
    public void bindKeyBoard(MySoftKeyBoard keyBoard) {
        keyBoard.addEditText(amountInput);
        keyBoard.addEditText(stockGroup.getCodeEdit());
        keyBoard.addEditText(subscribeGroup.getCodeInput());

    }

    @Override
    public void setStockCodeText(String stockCode) {
        stockGroup.setCodeText(stockCode);
    }

    @Override
    public void setInputEnabled(boolean enabled) {
        stockGroup.setEditable(enabled);
        // Toggling input also blanks the amount and drops the cached account, so the next
        // getAccount resolves again.
        amountInput.setText("");
        clearSelection();
    }
    public void setSubscribeEnabled(boolean enabled) {
        subscribeGroup.setInputEditable(enabled);
    }
    @Override
    public void onCodeChange(String stockCode) {
    }

    @Override
    public String getExtraInfo() {
        String info = "股票代码：" + stockGroup.getCodeText();
        info += "\n股票名称:" + stockGroup.getNameText();
        info += "\n股东账号:" + getAccount();
        info += "\n换购数量:" + getAmount();
        return info;
    }

    @Override
    public void onPriceChange(String price) {

    }

    @Override
    public String getAmountText() {
        return amountInput.getText().toString();
    }

    @Override
    public boolean checkInput() {
        // && stops at the first failing check, so only its message is shown. For example, a
        // missing account skips amount validation entirely.
        return validateAccount() && checkAmount() && stockGroup.validate()&&subscribeGroup.isInputValid();
    }

    @Override
    public String getAccount() {
        // Replaces the spinner-based lookup with resolveAccount, which may show the account
        // chooser. Returns null while etfQuery is unset.
        if (etfQuery != null)
            return resolveAccount(etfQuery.getExchangeType());
        else
            return null;
    }

    @Override
    public String getStockName() {
        // Prefers stockQuery's name, then subEtfQuery's; etfQuery is not used here.
        if (stockQuery != null)
            return stockQuery.getStockName();
        else if (subEtfQuery != null)
            return subEtfQuery.getStockName();
        else
            return null;
    }

    @Override
    public String getAmount() {
        return amountInput.getText().toString();
    }

    @Override
    public String getPriceOrNull() {
        return null;
    }

    @Override
    public String getStockCode() {
        // The code reported is the subscription group's, not the stock group's; getStockGroupCode
        // gives the latter.
        return subscribeGroup.getCode();
    }

    @Override
    protected void findViews() {
        super.findViews();
        // super.findViews() has bound the spinner from the shared layout. This layout is then
        // inflated into the same vertical container, below it.
        inflate(getContext(), R.layout.etf_gufenhuangou_view, this);
        enableNumView = (TextView) findViewById(R.id.enable_num);
        amountInput = (EditText) findViewById(R.id.price_amount);
        subscribeGroup=(OfflineLinkageViewGroup) findViewById(R.id.rengouLinkedGroup);
        subscribeGroup.setCodeTitle("认购代码");
        subscribeGroup.setNameTitle("认购名称");
        stockGroup = (LinkageViewGroup) findViewById(R.id.stockLinkedGroup);
        stockGroup.setCodeLabel("股票代码");
        stockGroup.setNameLabel("股票名称");
        stockGroup.setLinkListener(new StockLinkListener(this));
        subscribeGroup.setOnLinkListener(new SubscribeLinkListener(this));
    }

    public String getSelectedAccount() {
        String result;
        // Reads the spinner directly, as the base getAccount does, so it never opens the chooser.
        if (accountSpinner.getSelectedItem() != null) {
            result = accountSpinner.getSelectedItem().toString();
            if (result.indexOf("-") > 0 && result.length() > result.indexOf("-") + 1) {
                result = result.substring(result.indexOf("-") + 1);
            }
        } else
            result = null;
        return result;
    }

    public boolean checkAmount() {
        // validateAmount returns 0 for acceptable text. Any other value is an error code handed to
        // showErrorCode.
        int errorInfo = InputValidator.validateAmount(amountInput
                .getText().toString());
        if (errorInfo != 0) {
            showErrorCode(errorInfo);
            return false;
        }
        return true;
    }

    public String getStockGroupCode() {
        return stockGroup.getCodeText();
    }

    public String getExchange() {
        // Falls back to subEtfQuery without checking it, so one of the two queries must be set
        // before calling.
        if (stockQuery != null)
            return stockQuery.getExchangeType();
        else
            return subEtfQuery.getExchangeType();
    }
}
