/*
 * Shows the details of one row. The dataset that ActivityLauncher holds under -1 becomes a list
 * adapter, the page title comes from the "tid" extra, and the "withdrawable" extra, which defaults
 * to false, is copied into the inherited flag. Both dialog buttons are handled by an
 * ItemDialogListener.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.ActivityLauncher;
import com.wellebex.winner.advert.CountdownHelper;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

public class FundItemActivity extends TradeAbstractListActivity {

    TradeQuery detailQuery = null;
    
    private int titleResId;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.winner_detail_activity);

        Intent intent = getIntent();
        withdrawable = intent.getBooleanExtra("withdrawable", false);
        detailQuery = (TradeQuery) ActivityLauncher.getDataset(-1);
        // Falls back to app_name when no "tid" extra was passed.
        titleResId = intent.getIntExtra("tid", R.string.app_name);
        updateAdapter(CountdownHelper.createListAdapter(getApplicationContext(), detailQuery));
    }

    @Override
    public DialogInterface.OnClickListener getPositiveListener() {
        return new ItemDialogListener(this);
    }

    @Override
    public DialogInterface.OnClickListener getCancelListener() {
        // Returns a new ItemDialogListener through getPositiveListener, so both buttons behave the
        // same but do not share one instance.
        return getPositiveListener();
    }



    Handler handler=new ItemMessageHandler(this);

    @Override
    public CharSequence getPageTitle() {
        return getResources().getString(titleResId);
    }

}
