/*
 * Adds a kind-of-order spinner to the normal entrust form and makes price handling depend on it.
 * Each spinner title maps through StringUtils.toEntrustType to an entrust type, which
 * getEntrustProp returns. Only the priced type needs a checked price, and getPrice reports "1"
 * while the price field is disabled. bindViews fills the spinner with the items for code "1", and
 * onCodeAccepted rebuilds it for the accepted code's exchange unless autoSelectProp is off.
 * setEnabledState resets the chosen kind and the pending price before the base reset.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TableRow;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.constants.trade.EntrustConstants;

public class TradeMarketEntrustView extends TradeNormalEntrustView {
    public TradeMarketEntrustView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TradeMarketEntrustView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Cleared by setMarketMode(true), so the kinds of order stay as they are when a code is
     * accepted.
     */
    protected boolean autoSelectProp = true;
    /**
     * Passed to StringUtils.createPropAdapter on each rebuild, so it must be set before
     * setPropItems runs or a code is accepted.
     */
    protected boolean propFlag;
    protected Spinner entrustPropSpinner;
    protected TableRow entrustPropRow;
    protected TableRow priceRow;

    @Override
    protected void initView(Context context) {
        inflate(context, R.layout.trade_market_entrust_view, this);
        bindViews();
    }

    public void setPropAdapter(ArrayAdapter<? extends CharSequence> adapter) {
        entrustPropSpinner.setAdapter(adapter);
    }

    @Override
    public void setEnabledState(boolean enabled) {
        pendingPrice = null;
        // Guards against a call before bindViews has found the spinner, and against an empty list
        // of kinds.
        if (entrustPropSpinner != null && entrustPropSpinner.getCount() > 0) {
            entrustPropSpinner.setSelection(0);
        }
        String entrustType = getEntrustType();
        // Re-enables the price field only for the priced kind; for other kinds the field keeps its
        // current state.
        if (!StringUtils.isEmpty(entrustType) && EntrustConstants.PRICED_ENTRUST_TYPE.equals(entrustType)) {
            if (!priceEdit.isEnabled()) {
                priceEdit.setEnabled(true);
            }
        }
        super.setEnabledState(enabled);
    }

    public void setPriceRowVisibility(int visibility) {
        priceRow.setVisibility(visibility);
    }

    @Override
    protected void onPriceChanged(CharSequence s) {
        // Price changes reach the base handler only while the priced kind's title is selected, so
        // typing a price under any other kind is ignored here.
        if (entrustPropSpinner.getSelectedItem() instanceof CharSequence
                && ((CharSequence) entrustPropSpinner.getSelectedItem()).toString().equals(
                        EntrustConstants.PRICED_ENTRUST_TITLE)) {
            super.onPriceChanged(s);
        }
    }

    @Override
    public void setPrice(String price) {
        // A disabled price field ignores the value, and pendingPrice keeps its old value.
        if (priceEdit.isEnabled()) {
            priceEdit.setText(price);
            pendingPrice = price;
        }
    }

    @Override
    public String getConfirmMessage() {
        StringBuilder builder = new StringBuilder();
        // Product and commodity names carry no leading newline because no account line comes
        // before them. A stock order lists account, name (if any), code, price (if required and
        // editable), kind (if its row is shown) and amount, each on its own line.
        String s = "\n证券名称：", s2 = "\n证券代码：";
        if (WinnerApplication.getInstance().getTradeManager().isProductTrade()) {
            s = "产品名称：";
            s2 = "\n产品代码：";
        } else if (WinnerApplication.getInstance().getTradeManager().isCommodityTrade()) {
            s = "商品名称：";
            s2 = "\n商品代码：";
        } else {
            builder.append("股东代码：");
            builder.append(getStockAccount());
        }

        if (!StringUtils.isEmpty(getStockName())) {
            builder.append(s);
            builder.append(getStockName());
        }
        builder.append(s2);
        builder.append(getCode());

        if (isPriceRequired() && priceEdit.isEnabled()) {
            builder.append("\n委托价格：");
            builder.append(getPrice());
        }

        // isShown also needs every ancestor to be visible, so simple mode, which sets the row to
        // GONE, drops this line.
        if (entrustPropRow.isShown() && entrustPropRow.isEnabled()) {
            builder.append("\n委托方式：");
            builder.append(getSpecialPropTitle());
        }

        builder.append("\n委托数量：");
        builder.append(getAmount());

        return builder.toString();
    }

    public void setAutoSelectProp(boolean select) {
        autoSelectProp = select;
    }

    public void setPropFlag(boolean isCodeFlag) {
        propFlag = isCodeFlag;
    }

    public void setPropRowVisible(boolean visible) {
        if (visible) {
            entrustPropRow.setVisibility(View.VISIBLE);
        } else {
            entrustPropRow.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean validateInput() {
        // The same account, code and amount checks as simple mode, plus the kind of order, which
        // for the priced kind also checks the price.
        if (checkAccount() && checkCode() && checkAmount()) {
            return checkEntrustType();
        }
        return false;
    }

    /** The kind of a market order is its entrust_prop. */
    @Override
    public String getEntrustProp() {
        return getEntrustType();
    }

    /** The entrust_prop of the kind of order chosen. */
    public String getEntrustType() {
        // Null when the spinner is not bound yet or has no selection, and checkEntrustType then
        // rejects the input.
        return entrustPropSpinner != null && entrustPropSpinner.getSelectedItem() != null ? StringUtils
                .toEntrustType(entrustPropSpinner.getSelectedItem().toString())
                : null;
    }

    @Override
    public String getPrice() {
        if (priceEdit.isEnabled()) {
            return super.getPrice();
        } else {
            // With the price field disabled, the result is "1" whatever text the field holds.
            return "1";
        }
    }

    /** A margin order's form: its kinds of order stay the screen's, not rebuilt for the code's exchange. */
    public void setMarketMode(boolean marketMode) {
        setAutoSelectProp(!marketMode);
    }

    /** Buy ("1") or sell ("2") of the order the form is for. */
    public void setTradeDirection(String direction) {
        tradeDirection = direction;
    }

    private String tradeDirection;

    public void setPropSelection(int position) {
        entrustPropSpinner.setSelection(position);
    }

    /** Whether the amount may be typed, or only filled from the enable amount. */
    public void setAmountEditable(boolean editable) {
        amountEdit.setEnabled(editable);
    }

    /**
     * Replacing the adapter moves the selection to the first item of the new list.
     */
    public void setPropItems(String code) {
        entrustPropSpinner.setAdapter(StringUtils.createPropAdapter(code, getContext(), propFlag));
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        entrustPropRow = (TableRow) findViewById(R.id.entrustPropRow);
        entrustPropSpinner = (Spinner) findViewById(R.id.entrustPropSpinner);
        // The spinner starts with the items for code "1" until a code is accepted.
        setPropItems("1");
        priceRow = ((TableRow) findViewById(R.id.priceRow));
        entrustPropSpinner.setOnItemSelectedListener(new MarketEntrustSelectListener(this));
    }

    String pendingPrice = null;

    @Override
    protected void onCodeAccepted() {
        if (autoSelectProp) {
            // Special product trades always get the code "1" items; other trades get the items for
            // the accepted code's exchange.
            if (WinnerApplication.getInstance().getTradeManager().isSpecialProductTrade()) {
                setPropItems("1");
            } else {
                setPropItems(getExchangeType());
            }
        }
        // Items are rebuilt before the base handling runs.
        super.onCodeAccepted();
    }

    @Override
    public String getSpecialPropTitle() {
        return entrustPropSpinner != null && entrustPropSpinner.getSelectedItem() != null ? entrustPropSpinner
                .getSelectedItem().toString() : null;
    }

    public boolean checkEntrustType() {
        String entrustType = getEntrustType();
        // An empty or null type stops validation with a toast.
        if (StringUtils.isEmpty(entrustType)) {
            showToast("委托类型不正确！");
            return false;
        } else {
            if (EntrustConstants.PRICED_ENTRUST_TYPE.equals(entrustType)) {
                return checkPrice();
            } else {
                return true;
            }
        }
    }

}
