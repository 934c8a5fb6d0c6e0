package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wellebex.winner.application.hsactivity.trade.base.items.TradeFunctionAdapter;
import com.wellebex.winner.model.TradeItem;

import java.util.List;

/** A list of trade functions (menu entries), as a tab of the trade screens shows them. */
public abstract class AbstractTradeTabListActivity extends TradeAbstractActivity {
    private ListView functionList;

    /** Makes the screen's list of functions. */
    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        functionList = new ListView(this);
        setContentView(functionList);
    }

    /** Brings the list back to its top before its functions are (re)loaded. */
    protected void prepareList() {
        functionList.setSelection(0);
    }

    protected void setFunctionAdapter(TradeFunctionAdapter adapter) {
        functionList.setAdapter(adapter);
    }

    protected void setOnFunctionItemClickListener(AdapterView.OnItemClickListener listener) {
        functionList.setOnItemClickListener(listener);
    }

    /** The tabs over the list; a screen without tabs gives none. */
    protected abstract List<TradeItem> createTabs();
}
