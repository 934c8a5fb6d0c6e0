/*
 * Builds an ETF subscription form: under the shared account spinner it inflates etf_shengou_view,
 * relabels it for an amount of money and links its code group to a RengouLinkListener. The entered
 * sum is reported through getAmountText, while getAmount is fixed at "1". checkInput runs account,
 * amount and code-group checks in order. The account comes from the inherited spinner lookup,
 * since getAccount is not overridden.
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

public class TradeETFrengouView extends TradeETFAbstractView {

    TextView enablePriceView;
    EditText amountInput;
    MacsStockExQuery stockQuery;
    EtfCodeInfoQuery etfQuery;
    private LinkageViewGroup stockGroup;

    public TradeETFrengouView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getExchangeType() {
        // stockQuery wins over etfQuery when both are set; the result is null if neither is.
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
        // Only the amount is blanked; enablePriceView keeps its text.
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
        // Uses getAmountText, so a blank entry shows as 0 in the confirmation text.
        info += "\n认购金额:" + getAmountText();
        return info;
    }

    @Override
    public void onPriceChange(String price) {

    }

    @Override
    public String getAmountText() {
        String amount = amountInput.getText().toString();
        // Blank input reads as "0", while checkSubscribeAmount still validates the raw text.
        if (StringUtils.isBlank(amount)) {
            amount = "0";
        }
        return amount;
    }

    @Override
    public boolean checkInput() {
        return validateAccount() && checkSubscribeAmount() && stockGroup.validate();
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
        // The quantity is fixed at "1" regardless of input; the entered sum is only available
        // through getAmountText.
        return "1";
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
        stockGroup.setCodeLabel("认购代码");
        stockGroup.setNameLabel("股票名称");
        ((TextView) findViewById(R.id.rengou_price)).setText("认购金额");
        // The rengou_price caption is replaced at runtime so etf_shengou_view can be reused with a
        // money label. Setting labelView lets the inherited showPriceTip attach to enable_price.
        labelView = enablePriceView;
        stockGroup.setLinkListener(new RengouLinkListener(this));
    }


    public boolean checkSubscribeAmount() {
        // Validates the raw text, so an empty field is judged by validateAmount rather than as the
        // "0" that getAmountText reports.
        int errorInfo = InputValidator.validateAmount(amountInput
                .getText().toString());
        if (errorInfo != 0) {
            showErrorCode(errorInfo);
            return false;
        }
        return true;
    }
}
