/*
 * Builds an ETF purchase form: under the shared account spinner it inflates etf_shengou_view,
 * labels its code group for purchase and links it to a ShengouLinkListener. getAmount and
 * getAmountText both report the entered quantity, with blank input as "0". checkInput validates
 * account, raw quantity text and code group in that order. amountInput and stockGroup are public,
 * so outside code can reach these inputs directly.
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
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.items.MySoftKeyBoard;

public class TradeETFshengouView extends TradeETFAbstractView {

    TextView enablePriceView;
    public EditText amountInput;
    MacsStockExQuery stockQuery;
    EtfCodeInfoQuery etfQuery;
    public LinkageViewGroup stockGroup;

    public TradeETFshengouView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getExchangeType() {
        // stockQuery takes precedence; etfQuery is used only when stockQuery is null.
        if (stockQuery != null)
            return stockQuery.getExchangeType();
        else if (etfQuery != null)
            return etfQuery.getExchangeType();
        return null;
    }

    @Override
    public void bindKeyBoard(MySoftKeyBoard keyBoard) {
        keyBoard.addEditText(amountInput);
        keyBoard.addEditText(stockGroup.getCodeEdit());
    }

    @Override
    public void setStockCodeText(String stockCode) {
        stockGroup.setCodeText(stockCode);
    }

    @Override
    public void setInputEnabled(boolean enabled) {
        stockGroup.setEditable(enabled);
        // Both the available-price text and the quantity are blanked whenever input is toggled.
        enablePriceView.setText("");
        amountInput.setText("");
    }

    @Override
    public void onCodeChange(String stockCode) {
    }

    @Override
    public String getExtraInfo() {
        String info = "股票代码：" + stockGroup.getCodeText();
        info += "\n股票名称:" + stockGroup.getNameText();
        info += "\n股东账号:" + getAccount();
        info += "\n申购数量:" + getAmountText();
        return info;
    }

    @Override
    public void onPriceChange(String price) {

    }

    @Override
    public String getAmountText() {
        String amount = amountInput.getText().toString();
        // A blank field is reported as "0", so the confirmation text and getAmount never show an
        // empty quantity.
        if (StringUtils.isBlank(amount)) {
            amount = "0";
        }
        return amount;
    }

    @Override
    public boolean checkInput() {
        // Short-circuits at the first failure, so only one error message appears per attempt.
        return validateAccount() && checkPurchaseAmount() && stockGroup.validate();
    }

    @Override
    public String getStockName() {
        if (stockQuery != null)
            return stockQuery.getStockName();
        else if (etfQuery != null)
            return etfQuery.getStockName();
        else
            return null;
    }


    @Override
    public String getAmount() {
        // Shares the blank-to-"0" rule of getAmountText.
        return getAmountText();
    }

    @Override
    public String getPriceOrNull() {
        return null;
    }

    @Override
    public String getStockCode() {
        return stockGroup.getCodeText();
    }


    @Override
    protected void findViews() {
        super.findViews();
        inflate(getContext(), R.layout.etf_shengou_view, this);
        enablePriceView = (TextView) findViewById(R.id.enable_price);
        amountInput = (EditText) findViewById(R.id.price_amount);
        stockGroup = (LinkageViewGroup) findViewById(R.id.LinkedGroup);
        stockGroup.setCodeLabel("申购代码");
        stockGroup.setNameLabel("股票名称");
        // labelView makes the inherited showPriceTip anchor to enable_price.
        labelView = enablePriceView;
        stockGroup.setLinkListener(new ShengouLinkListener(this));
    }


    protected boolean checkPurchaseAmount() {
        // Reads the raw text rather than getAmountText, so a blank field reaches validateAmount as
        // empty.
        int errorInfo = InputValidator.validateAmount(amountInput
                .getText().toString());
        if (errorInfo != 0) {
            showErrorCode(errorInfo);
            return false;
        }
        return true;
    }


}
