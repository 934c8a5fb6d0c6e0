/*
 * Shows the account's assets in one currency at a time, using a bank capital query sent when the
 * view is made; the reply goes to BankCapitalHandler along with this view. setMoneyType fills the
 * totals from the query row of the given currency. Tapping the currency name cycles through
 * moneyTypes.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.network.TradeRequests;

/**
 * The account's assets over the holdings: total assets, balance and fetchable money of one currency (a
 * tap on the currency shows the next), with the ways to the bank transfers ("1-21-6", "1-21-7").
 */
public class TradeZiChanView extends LinearLayout {
    final Context context;
    /**
     * setMoneyType and the currency tap both read capitalQuery and moneyTypes, so these must be
     * set before either runs.
     */
    BankCapitalQuery capitalQuery;
    String[] moneyTypes;
    TextView moneyView;
    View moneyLayout;
    int selectedIndex;

    public TradeZiChanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.trade_zichan_view, this);
        moneyLayout = findViewById(R.id.total_layout);
        moneyView = (TextView) findViewById(R.id.money_unit);
        moneyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index wraps around: with three currencies, index 2 goes back to 0.
                selectedIndex = (selectedIndex + 1) % moneyTypes.length;
                setMoneyType(moneyTypes[selectedIndex]);
            }
        });
        findViewById(R.id.yinzheng_btn).setOnClickListener(new BankTransferClickListener(this));
        findViewById(R.id.duoyinhang_btn).setOnClickListener(new MultiBankTransferClickListener(this));
        TradeRequests.sendRequest(new BankCapitalQuery(), new BankCapitalHandler(this));
    }

    /** Shows the assets of the currency. */
    public void setMoneyType(String moneyType) {
        for (int i = 0; i < capitalQuery.getRowCount(); i++) {
            capitalQuery.setIndex(i);
            // The first row of that currency wins. If no row matches, nothing shown changes.
            if (moneyType.equals(capitalQuery.getMoneyType())) {
                moneyView.setText(capitalQuery.getInfoByParam("money_type_name"));
                ((TextView) findViewById(R.id.money_total)).setText(capitalQuery.getInfoByParam("asset_balance"));
                ((TextView) findViewById(R.id.money_yue)).setText(capitalQuery.getInfoByParam("current_balance"));
                ((TextView) findViewById(R.id.can_get)).setText(capitalQuery.getInfoByParam("fetch_balance"));
                return;
            }
        }
    }
}
