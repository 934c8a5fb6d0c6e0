package com.wellebex.winner.application.hsactivity.quote.contract;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.ActivityLauncher;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;
import com.wellebex.winner.autopush.ConnectionHelper;
import com.wellebex.winner.autopush.QuoteCallback;
import com.wellebex.winner.model.EntrustOrder;
import com.wellebex.winner.network.TradeRequests;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract detail screen for stock. It queries the contract on every resume and receives pushes
 * only between onResume and onPause. Stock switching is disabled.
 */
public class ContractActivity extends AbstractStockActivity implements
        QuoteCallback {
    ListView contractList;


    @Override
    public CharSequence getCustomTitle() {
        return "合约详情";
    }

    @Override
    public void onRtdUpdate(final QuoteRtdAutoPacket rtdAutoPacket) {
        // Only packets for stock are passed on. The price update itself runs on the UI thread.
        if (rtdAutoPacket.getAnsCodeInfo(stock.getCodeInfo())) {
            runOnUiThread(new ContractPriceUpdater(this, rtdAutoPacket));
        }
    }

    /**
     * Receives the replies to the queries issued from onResume; see ContractHandler.
     */
    public Handler handler = new ContractHandler(this);

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public List<CodeInfo> getCodes() {
        List<CodeInfo> list = new ArrayList<>();
        list.add(stock.getCodeInfo());
        return list;
    }

    @Override
    protected void showPrevStock(EntrustOrder stock) {
        ActivityLauncher.setCurrentStock(this, stock);
        updateTitle();
    }

    @Override
    protected void showNextStock(EntrustOrder stock) {
        ActivityLauncher.setCurrentStock(this, stock);
        updateTitle();
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.quote_contract_activity);

        contractList = (ListView) findViewById(R.id.contractlist);

        contractList.setOnTouchListener(new ContractListTouchListener(this));

        initTitleBar();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent keeps the same activity, so push subscriptions are renewed here.
        ConnectionHelper.resubscribe(ContractActivity.this);
    }

    @Override
    protected void onPause() {
        // Stops receiving pushes before the base class pauses.
        ConnectionHelper.unsubscribe(ContractActivity.this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // stock must already be set here. ContractHandler dismisses the dialog on any reply,
        // whether it succeeds or fails.
        showProgressDialog();
        TradeRequests.queryContract(stock.getCodeInfo(), null, handler);
        ConnectionHelper.subscribe(ContractActivity.this);
    }
}
