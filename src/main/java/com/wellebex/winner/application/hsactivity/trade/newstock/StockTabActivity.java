/*
 * Hosts the stock trading screens as pages of a ViewPager under a ScrollMenuBar. Each page is the
 * decor view of a child activity run by a LocalActivityManager. onCreateContent creates the
 * manager and the layout. setupTabs then starts the holding, buy, sell, withdraw and query
 * children under tags "A" to "E", plus an "F" page for other functions when the menu still has
 * some after filtering. onResume picks the starting page once after creation or after a login
 * extra, and onDestroy passes destruction down to the children.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.info.item.ScrollMenuBar;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.STChiCangActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.STWithdrawActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.StockBuyActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.StockSellActivity;
import com.wellebex.winner.application.items.TabPagerAdapter;
import com.wellebex.winner.application.navigation.StockNameResolver;
import com.wellebex.winner.model.menu.TradeMenuItem;

import java.util.ArrayList;

public class StockTabActivity extends TradeAbstractActivity {
    /**
     * Owns the child activities. startTabActivity returns null while it is unset, and onResume
     * fetches the child tagged "A" from it.
     */
    LocalActivityManager activityManager;
    /**
     * Page index last set from the "index" extra or in onResume.
     */
    int currentIndex;
    /**
     * -1 means no "index" extra was given, so onResume chooses the default page; otherwise
     * onResume only records this index.
     */
    private int initialIndex;
    ScrollMenuBar menuBar;
    /**
     * True until onResume has made its page choice once; a true "isLogin" extra sets it again.
     */
    private boolean needsRefresh;
    ViewPager viewPager;

    public StockTabActivity() {
        this.initialIndex = -1;
        this.needsRefresh = true;
    }

    /**
     * Same merge and filter as StockOtherFunctionActivity.loadFunctions for the "other" type,
     * keyed by getAccountTypeKey. Whether the result is empty decides if the sixth tab exists.
     */
    private ArrayList<TradeMenuItem> getVisibleFunctions() {
        ArrayList<TradeMenuItem> functions = this.getWinnerApplication().getMenuConfig().getMenuItems(this.getAccountTypeKey(), "1-21-4", "general_stock_trade");
        ArrayList<TradeMenuItem> otherFunctions = this.getWinnerApplication().getMenuConfig().getMenuItems(this.getAccountTypeKey(), "1-21-4", "general_stock_other");
        if (otherFunctions != null) {
            functions.addAll(otherFunctions);
        }
        if (functions != null) {
            // Functions that already have their own tab are left out
            int index = 0;
            while (index < functions.size()) {
                String id = functions.get(index).getId();
                if ((id.equals("1-21-4-1")) || (id.equals("1-21-4-2")) || (id.equals("1-21-4-5")) || (id.equals("1-21-39-1")) || (id.equals("1-21-39-2")) || (id.equals("1-21-39-3")) || (id.equals("1-21-42")) || (id.equals("1-21-43"))) {
                    functions.remove(index);
                } else {
                    ++index;
                }
            }
        }
        return functions;
    }

    /**
     * Jumps to the page given by the "index" extra; it needs the pager adapter that setupTabs
     * installs.
     */
    private void applyIndexExtra() {
        int index = this.getIntent().getIntExtra("index", -1);
        if (index != -1) {
            this.currentIndex = index;
            this.viewPager.setCurrentItem(index);
        }
    }

    @Override
    public CharSequence getCustomTitle() {
        return StockNameResolver.getInstance().findPage(this.getActivityId()).getTitle();
    }

    @Override
    protected void onResume() {
        int defaultPage = 0;
        super.onResume();
        // A login extra resets the state so the default page is chosen again, even after an
        // earlier resume.
        if (this.getIntent().getBooleanExtra("isLogin", false)) {
            this.needsRefresh = true;
            this.initialIndex = -1;
        }
        if (this.needsRefresh) {
            if (this.initialIndex == -1) {
                // A missing or non-numeric setting leaves defaultPage at 0 because the exception
                // is swallowed. A setting of "2" opens the third page, the sell tab.
                try {
                    defaultPage = Integer.valueOf(WinnerApplication.getInstance().getParamConfig().getConfig("trade_default_tab_page")).intValue();
                }
                catch(Exception e) {
                }
                // When the default is the first page, the pager is not moved; the holding child
                // under "A" is told to refresh instead.
                if (defaultPage != 0) {
                    this.viewPager.setCurrentItem(defaultPage);
                } else {
                    ((TradeAbstractListActivity)this.activityManager.getActivity("A")).refreshData();
                }
                this.currentIndex = defaultPage;
            } else {
                // With an "index" extra, applyIndexExtra already showed that page in
                // onCreateContent, so only the index is recorded.
                this.currentIndex = this.initialIndex;
            }
            this.needsRefresh = false;
        }
    }

    private View startTabActivity(String tag, Intent intent) {
        return this.activityManager == null ? null : this.activityManager.startActivity(tag, intent).getDecorView();
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        // The true argument tells the manager to keep at most one child activity resumed at a
        // time.
        this.activityManager = new LocalActivityManager(this, true);
        // Runs before any child starts so the manager can restore state from savedInstanceState.
        this.activityManager.dispatchCreate(savedInstanceState);
        this.initialIndex = this.getIntent().getIntExtra("index", -1);
        this.setContentView(R.layout.stock_tab_activity);
        this.menuBar = ((ScrollMenuBar)this.findViewById(R.id.top_bar));
        this.viewPager = ((ViewPager)this.findViewById(R.id.viewpage));
        this.viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
        this.setupTabs();
        // Runs after setupTabs so the pager already has its pages.
        this.applyIndexExtra();
    }

    @Override
    protected boolean showEmptyView() {
        super.showEmptyView();
        // Only the back button stays in the title bar on the empty view.
        this.titleActionView.setVisibility(View.GONE);
        this.titleMenuView.setVisibility(View.GONE);
        this.titleBackView.setVisibility(View.VISIBLE);
        return true;
    }

    public void setupTabs() {
        ArrayList<TradeMenuItem> functions = this.getVisibleFunctions();
        // With no leftover functions there are five labels: holding, buy, sell, withdraw and
        // query. Otherwise a sixth label reads "market-price trade" when "1-21-4-3" is enabled,
        // else "other". The sixth page below is added under the same condition, so labels and
        // pages stay in step.
        if ((functions == null) || (functions.size() == 0)) {
            this.menuBar.setMenuItems(new String[]{"持仓", "买入", "卖出", "撤单", "查询"});
        } else if (WinnerApplication.getInstance().getFunctionConfig().isFunctionEnabled("1-21-4-3")) {
            this.menuBar.setMenuItems(new String[]{"持仓", "买入", "卖出", "撤单", "查询", "市价买卖"});
        } else {
            this.menuBar.setMenuItems(new String[]{"持仓", "买入", "卖出", "撤单", "查询", "其他"});
        }
        this.menuBar.setOnMenuClickListener(new MenuBarClickListener(this));
        ArrayList<View> pages = new ArrayList<>();
        Intent holdingIntent = new Intent(this, STChiCangActivity.class);
        holdingIntent.putExtra("isview", "true");
        holdingIntent.putExtra("needzichan", "0");
        holdingIntent.removeExtra("title");
        holdingIntent.putExtra("activity_id", "1-21-4-6");
        // Tag "A" is the child that onResume asks to refresh when the default page is 0.
        pages.add(this.startTabActivity("A", holdingIntent));
        Intent sourceIntent = this.getIntent();
        // The buy and sell pages copy the incoming intent so its extras reach those screens; the
        // other pages start from fresh intents.
        Intent buyIntent = new Intent(sourceIntent);
        buyIntent.setClass(this, StockBuyActivity.class);
        buyIntent.putExtra("activity_id", "1-21-4-1");
        buyIntent.putExtra("isview", "true");
        pages.add(this.startTabActivity("B", buyIntent));
        Intent sellIntent = new Intent(sourceIntent);
        sellIntent.setClass(this, StockSellActivity.class);
        sellIntent.putExtra("activity_id", "1-21-4-2");
        sellIntent.putExtra("isview", "true");
        pages.add(this.startTabActivity("C", sellIntent));
        Intent withdrawIntent = new Intent(this, STWithdrawActivity.class);
        withdrawIntent.putExtra("activity_id", "1-21-4-5");
        withdrawIntent.putExtra("isview", "true");
        pages.add(this.startTabActivity("D", withdrawIntent));
        Intent queryIntent = new Intent(this, StockOtherFunctionActivity.class);
        queryIntent.putExtra("activity_id", "stock_query");
        queryIntent.putExtra("type", "query");
        queryIntent.putExtra("isview", "true");
        pages.add(this.startTabActivity("E", queryIntent));
        if ((functions != null) && (functions.size() > 0)) {
            Intent otherIntent = new Intent(this, StockOtherFunctionActivity.class);
            otherIntent.putExtra("activity_id", "stock_other");
            otherIntent.putExtra("type", "other");
            otherIntent.putExtra("isview", "true");
            pages.add(this.startTabActivity("F", otherIntent));
        }
        TabPagerAdapter pagerAdapter = new TabPagerAdapter();
        pagerAdapter.setViews(pages);
        this.viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void onDestroy() {
        // Destroys the child activities, telling them whether this activity is finishing.
        this.activityManager.dispatchDestroy(isFinishing());
        super.onDestroy();
    }
}
