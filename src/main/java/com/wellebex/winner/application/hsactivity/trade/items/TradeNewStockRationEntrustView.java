/*
 * Turns the normal entrust form into a new-stock subscription form that shows an issue price row
 * in place of the ordinary price row. Every request it sends shares one AsyncHandler,
 * resultCallback, built around this view. Accepting a code asks for the enable amount. queryAmount
 * asks for it at a given price through a stock or a margin request, depending on the account kind.
 * handleAmountQuery and handlePriceResult put the returned amount into the form or show the
 * server's error. Price validation and the confirmation text both use the issue price shown, not a
 * typed price.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.margin.MarginEnabledAmountQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.AccountUtils;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.advert.InputValidator;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.TradeRequests;

import java.util.ArrayList;

public class TradeNewStockRationEntrustView extends TradeNormalEntrustView {

    public TradeNewStockRationEntrustView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TradeNewStockRationEntrustView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shared by every request this view sends, so replies of all kinds come back through this one
     * handler.
     */
    AsyncHandler resultCallback = new NewStockRationHandler(this);
    TextView marketQuotaText;
    TextView fxPriceText;

    @Override
    protected void initView(Context context) {
        this.useSpecialPath = true;
        inflate(context, R.layout.trade_newstock_buy_activity, this);
        bindViews();
    }

    void handleAmountQuery(MarginEnabledAmountQuery query) {
        String code = query.getErrorNo();
        // An empty or "0" error number counts as success. Any other number shows the error text,
        // or nothing if that text is empty, and leaves the enable amount unchanged.
        if (StringUtils.isEmpty(code) || "0".equals(code)) {
            setEnableAmount(query.getEnableAmount());
        } else {
            String error = query.getErrorInfo();
            if (!StringUtils.isEmpty(error)) {
                showToast(query.getErrorInfo());
            }
        }
    }

    protected void handlePriceResult(EntrustPricePacket result) {
        String errorNo = result.getErrorNum();
        // Same success rule as handleAmountQuery, applied to the stock price packet.
        if (StringUtils.isEmpty(errorNo) || "0".equals(errorNo)) {
            setEnableAmount(result.getEnableAmount());
        } else {
            if (!StringUtils.isEmpty(result.getErrorInfo())) {
                showToast(result.getErrorInfo());
            }
        }
    }

    @Override
    public void setEnabledState(boolean enabled) {
        super.setEnabledState(enabled);
        clearText(marketQuotaText);
        clearText(fxPriceText);
        // The name field may be absent from the layout, so it is cleared only when found.
        if (findViewById(R.id.name_et) != null) {
            clearText(((TextView) findViewById(R.id.name_et)));
        }

    }

    @Override
    public String getConfirmMessage() {
        StringBuilder builder = new StringBuilder();
        String s = "\n证券名称：", s2 = "\n申购代码：";
        if (WinnerApplication.getInstance().getTradeManager().isProductTrade()) {
            s = "产品名称：";
            s2 = "\n产品代码：";
        } else if (WinnerApplication.getInstance().getTradeManager().isCommodityTrade()) {
            s = "商品名称：";
            s2 = "\n商品代码：";
        } else if (WinnerApplication.getInstance().getTradeManager().isSpecialFundTrade()) {
            s = "产品名称：";
            s2 = "\n产品代码：";
        } else {
            builder.append("股东代码：");
            builder.append(getStockAccount());
        }
        
        // Unlike the market form, the name label is written even when the name is empty.
        builder.append(s);
        if (!StringUtils.isEmpty(getStockName())) {
            builder.append(getStockName());
        }
        builder.append(s2);
        builder.append(getCode());
        builder.append("\n发行价格：");
        // The issue price is taken straight from its text view, because the ordinary price row is
        // hidden.
        builder.append(fxPriceText.getText());
        builder.append("\n申购数量：");
        builder.append(getAmount());
        return builder.toString();
    }

    public String parseStockAccount(String exchange) {
        ArrayList<String> list = AccountUtils.getAccounts(exchange);
        // Null when the exchange has no accounts, whether the list is null or empty; otherwise the
        // first account listed.
        if (list == null || list.size() == 0) {
            return null;
        } else {
            return list.get(0);
        }
    }

    protected void queryAmount(String price) {
        // Empty or non-numeric prices send nothing.
        if (StringUtils.isEmpty(price) || !StringUtils.isNumeric(price)) {
            // 价格为空时不作查询
            return;
        }
        String accid = parseStockAccount(exchangeType);
        // With no account for the exchange, no query is sent.
        if (accid == null || accid.length() <= 0) {
            return;
        }
        // Stock accounts use the price packet and margin accounts use the margin amount query,
        // both with the same fixed prop and direction values; any other account kind sends
        // nothing.
        if (AccountUtils.isStockTrade()) {
            EntrustPricePacket pkg = new EntrustPricePacket();
            pkg.setStockAccount(accid);
            pkg.setExchangeType(getExchangeType());
            pkg.setStockCode(getCode());
            pkg.setEntrustPrice(price);
            pkg.setEntrustProp("0");
            pkg.setEntrustBs("1");
            TradeRequests.sendRequest(pkg, resultCallback);
        } else if (AccountUtils.isMarginAccount()) {
            MarginEnabledAmountQuery query = new MarginEnabledAmountQuery();
            query.setStockAccount(accid);
            query.setExchangeType(getExchangeType());
            query.setStockCode(getCode());
            query.setEntrustPrice(price);
            query.setEntrustProp("0");
            query.setEntrustBs("1");
            TradeRequests.sendRequest(query, resultCallback);
        }
    }

    @Override
    public void onStockReady() {
        TradeRequests.requestStockInfo(getCode(), resultCallback);
    }

    @Override
    public String getNameDefault() {
        // Returns the trimmed issue price text.
        return this.fxPriceText.getText().toString().trim();
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // 隐藏普通价格行
        findViewById(R.id.priceRow).setVisibility(View.GONE);
        // 显示Fx_price行
        findViewById(R.id.fx_price_tablerow).setVisibility(View.VISIBLE);
        marketQuotaText = (TextView) findViewById(R.id.market_quota_et);
        fxPriceText = (TextView) findViewById(R.id.fxpriceTV);
    }

    @Override
    public boolean checkPrice() {
        // Validates the issue price text instead of the hidden price field; a nonzero result is
        // shown as an error resource.
        int errorNo = InputValidator.validatePrice(fxPriceText.getText().toString());
        if (errorNo != 0) {
            showErrorRes(errorNo);
            return false;
        }
        return true;
    }

    @Override
    protected void onCodeAccepted() {
        super.onCodeAccepted();
        // The account passed here is null when the exchange has none, and the request is still
        // sent.
        TradeRequests.queryEnableAmount(parseStockAccount(exchangeType), exchangeType, resultCallback);
    }

}
