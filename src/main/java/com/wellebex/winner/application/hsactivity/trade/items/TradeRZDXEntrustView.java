/*
 * An order form variant that inflates its own layout with three extra value fields. After a code
 * is accepted, it asks for the stock's new-stock data and fills the price from the last price in
 * the answer. It reuses the base flow for code lookup and accounts, and clearInput also empties
 * the extra fields. Its confirmation summary always begins with the account line.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.rzdx.NewStockEntrustQueryPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.EntrustActivity;
import com.wellebex.winner.network.TradeRequests;

public class TradeRZDXEntrustView extends TradeNormalEntrustView {

    /**
     * These are bound during the superclass constructor through initView. They have no
     * initializers, so the values set there are not reset when this class's own part of
     * construction runs.
     */
    private TextView availableView;
    private TextView freeAvailableView;
    private TextView transferView;


    public TradeRZDXEntrustView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TradeRZDXEntrustView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Binds the base views first, so the base form's watchers and listeners are set up, then binds
     * the extra fields of this layout.
     */
    private void bindExtraViews(Context context) {
        this.bindViews();

        availableView = (TextView) findViewById(R.id.keyong_tv);
        freeAvailableView = (TextView) findViewById(R.id.ziyoukeyong_tv);
        transferView = (TextView) findViewById(R.id.zhuanxiang_tv);
    }

    @Override
    protected void initView(Context context) {
        inflate(context, R.layout.trade_rzdx_entrust_view, this);
        bindExtraViews(context);
    }

    @Override
    protected void onNetworkEvent(INetworkEvent event) {
        // 107 answers the new stock query sent in onCodeAccepted
        if (event.getFunctionId() == 107) {
            // The last price goes through setPrice, so it is formatted to the resolved stock's
            // precision; text that does not parse leaves the price unchanged.
            NewStockEntrustQueryPacket newQueryPacket = new NewStockEntrustQueryPacket(event.getMessageBody());
            this.setPrice(newQueryPacket.getLastPrice());
        }
    }

    @Override
    public void clearInput(boolean isClear) {
        super.clearInput(isClear);
        availableView.setText("");
        freeAvailableView.setText("");
        transferView.setText("");
    }

    /**
     * Product trades change the account and name titles. The code title is the same for every
     * trade type, and the account line is always included.
     */
    @Override
    public String getConfirmMessage() {
        final StringBuilder sb = new StringBuilder();
        String accountTitle = "股东代码：";
        String nameTitle = "\n证券名称：";
        if (WinnerApplication.getInstance().getTradeManager().isProductTrade()) {
            accountTitle = "客户代码：";
            nameTitle = "\n产品名称：";
        }
        sb.append(accountTitle);
        sb.append(this.getStockAccount());
        sb.append(nameTitle);
        if (!StringUtils.isBlank(this.getStockName())) {
            sb.append(this.getStockName());
        }
        sb.append("\n产品代码：").append(this.getCode());
        sb.append("\n委托价格：").append(this.getPrice());
        sb.append("\n委托数量：").append(this.getAmount());
        return sb.toString();
    }

    /**
     * Null values are ignored so the previous text stays; the other two setters behave the same
     * way.
     */
    public void setAvailable(String avai) {
        if(availableView != null && avai != null) {
            availableView.setText(avai);
        }
    }

    public void setFreeAvailable(String avai) {
        if(freeAvailableView != null && avai != null) {
            freeAvailableView.setText(avai);
        }
    }

    public void setTransfer(String transfer) {
        if(transferView != null && transfer != null) {
            transferView.setText(transfer);
        }
    }

    /**
     * The base steps run first, so the accounts and callback are updated before the extra query is
     * sent with the code as typed. Its answer is delivered to queryListener.
     */
    @Override
    protected void onCodeAccepted() {
        super.onCodeAccepted();
        NewStockEntrustQueryPacket queryPacket = new NewStockEntrustQueryPacket();
        queryPacket.setStockCode(getCode());
        TradeRequests.sendRequest(queryPacket, queryListener);
    }

    public EditText getPriceEdit() {
        return priceEdit;
    }

    /**
     * The view must sit in an EntrustActivity; any other context fails the cast.
     */
    @SuppressLint("SimpleDateFormat")
    public void refreshActivity() {
        EntrustActivity ea = (EntrustActivity)getContext();
        ea.refreshData();
    }
}
