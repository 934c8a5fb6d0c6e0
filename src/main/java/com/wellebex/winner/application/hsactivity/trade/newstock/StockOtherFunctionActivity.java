/*
 * Shows a list of trade functions, chosen from the menu configuration by the "type" extra and the
 * account kind, and opens the one the user taps. onCreateContent finishes at once when there is no
 * trade session. Otherwise it installs a TradeFunctionAdapter and the item listener, then
 * loadFunctions builds the list and showFunctions hands it to the adapter. Taps reach
 * openFunction, which adds a title plus buy/sell or purchase/redeem flags by function id. For
 * "1-21-4-1" and "1-21-4-3" it may first show a risk-evaluation dialog whose buttons are handled
 * by separate listener classes.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.AccountUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradeTabListActivity;
import com.wellebex.winner.application.hsactivity.trade.base.items.TradeFunctionAdapter;
import com.wellebex.winner.model.navigation.NavigationItem;
import com.wellebex.winner.application.navigation.PageNavigator;
import com.wellebex.winner.application.navigation.StockNameResolver;
import com.wellebex.winner.model.TradeItem;
import com.wellebex.winner.model.menu.TradeMenuItem;

import java.util.ArrayList;
import java.util.List;

public class StockOtherFunctionActivity extends AbstractTradeTabListActivity {
    /**
     * Created in onCreateContent before loadFunctions runs, because showFunctions writes into it.
     */
    private TradeFunctionAdapter adapter;
    /**
     * Built in the constructor so it already exists when onCreateContent registers it.
     */
    private AdapterView.OnItemClickListener itemClickListener;

    public StockOtherFunctionActivity() {
        this.itemClickListener = new FunctionItemClickListener(this);
    }

    /**
     * Looks up the navigation page for the item's id and, for the five query titles tested below,
     * sets the search icon on it. Items with no page or any other title are left as they are.
     */
    private void applyMenuIcon(TradeMenuItem item) {
        String title = item.getTitle();
        StockNameResolver resolver = StockNameResolver.getInstance();
        NavigationItem page = resolver.findPage(item.getId());
        if (page != null) {
            if ("当日成交".equals(title)) {
                page.setIcon(R.drawable.li_trade_search);
            } else if (!("历史委托".equals(title)) && !("投票当日申报委托".equals(title))) {
                if (("历史成交".equals(title))) {
                    page.setIcon(R.drawable.li_trade_search);
                } else if (("投票申报历史委托".equals(title))) {
                    page.setIcon(R.drawable.li_trade_search);
                }
            } else {
                page.setIcon(R.drawable.li_trade_search);
            }
        }
    }

    protected void loadFunctions() {
        this.prepareList();
        String type = this.getIntent().getStringExtra("type");
        ArrayList<TradeMenuItem> functions;
        // "query" reads the stock query group under "1-21-4", "query_hk" and "hk_trade" read
        // groups under "1-21-39", and any other value, such as "other", joins the general trade
        // and other groups.
        if (type.equals("query")) {
            functions = this.getWinnerApplication().getMenuConfig().getMenuItems(this.getAccountType(), "1-21-4", "general_stock_query");
        } else if (type.equals("query_hk")) {
            functions = this.getWinnerApplication().getMenuConfig().getMenuItems(this.getAccountType(), "1-21-39", "general_hugangtong_query");
        } else if (type.equals("hk_trade")) {
            functions = this.getWinnerApplication().getMenuConfig().getMenuItems(this.getAccountType(), "1-21-39", "general_hugangtong_trade");
        } else {
            functions = this.getWinnerApplication().getMenuConfig().getMenuItems(this.getAccountType(), "1-21-4", "general_stock_trade");
            ArrayList<TradeMenuItem> otherFunctions = this.getWinnerApplication().getMenuConfig().getMenuItems(this.getAccountType(), "1-21-4", "general_stock_other");
            // The other group is optional; when it is null, the trade list is used as it is.
            if (otherFunctions != null) {
                functions.addAll(otherFunctions);
            }
        }
        if (functions != null) {
            // Functions that already have their own tab are left out of the list
            int index = 0;
            // The index advances only when nothing was removed, because remove shifts the next
            // item into the same slot. For example, with [1-21-4-1, 1-21-4-2, X], both ids are
            // dropped at index 0 and X is kept at index 0.
            while (index < functions.size()) {
                TradeMenuItem item = functions.get(index);
                String id = item.getId();
                if ((id.equals("1-21-4-1")) || (id.equals("1-21-4-2")) || (id.equals("1-21-4-5")) || (id.equals("1-21-39-1")) || (id.equals("1-21-39-2")) || (id.equals("1-21-39-3")) || (id.equals("1-21-42")) || (id.equals("1-21-43"))) {
                    functions.remove(index);
                } else {
                    // Icons are set only on items that stay in the list.
                    this.applyMenuIcon(item);
                    ++index;
                }
            }
        }
        // The list replaces the adapter's contents; a null result from a query group is passed on
        // as it is.
        this.showFunctions(functions);
    }

    /**
     * Account kinds are checked in a fixed order: futures, then margin, then option, otherwise
     * "general". An account reporting both margin and option therefore counts as "margin". The
     * result keys every menu lookup in loadFunctions.
     */
    protected final String getAccountType() {
        String accountType;
        boolean futures = this.getWinnerApplication().getTradeManager().getCurrentSession().isFuturesAccount();
        boolean margin = this.getWinnerApplication().getTradeManager().getCurrentSession().isMarginAccount();
        boolean option = this.getWinnerApplication().getTradeManager().getCurrentSession().isOptionAccount();
        if (futures) {
            accountType = "futures";
        } else if (margin) {
            accountType = "margin";
        } else if (option) {
            accountType = "option";
        } else {
            accountType = "general";
        }
        return accountType;
    }

    @Override
    public CharSequence getCustomTitle() {
        return WinnerApplication.getInstance().getMenuConfig().getTitle(this.getActivityId());
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        // With no trade session the activity closes before any list is built, since getAccountType
        // and openFunction both read that session.
        if (this.getWinnerApplication().getTradeManager().getCurrentSession() == null) {
            this.finish();
        } else {
            super.onCreateContent(savedInstanceState);
            this.adapter = new TradeFunctionAdapter(this);
            this.setFunctionAdapter(this.adapter);
            this.setOnFunctionItemClickListener(this.itemClickListener);
            this.loadFunctions();
        }
    }

    /**
     * Each id gets one outcome. "1-21-4-2" and "1-21-4-4" open as sells with trade_is_buy_key
     * false. "1-21-4-17" and "1-21-4-18" get PurchaseRedeemFlag true and false. "1-21-4-1" and
     * "1-21-4-3" open as buys after the risk check. Any other id, null included, is opened with
     * only the title.
     */
    protected void openFunction(String functionId, String title) {
        Intent intent = new Intent();
        intent.putExtra("title", title);
        if ((functionId == null) || !functionId.equals("1-21-4-1")) {
            if ((functionId == null) || !functionId.equals("1-21-4-2")) {
                if ((functionId == null) || !functionId.equals("1-21-4-3")) {
                    if ((functionId == null) || (!functionId.equals("1-21-4-4"))) {
                        if ((functionId == null) || !functionId.equals("1-21-4-17")) {
                            if ((functionId == null) || !functionId.equals("1-21-4-18")) {
                                PageNavigator.navigate(this, functionId, intent);
                                return;
                            } else {
                                intent.putExtra("PurchaseRedeemFlag", false);
                                PageNavigator.navigate(this, functionId, intent);
                                return;
                            }
                        } else {
                            intent.putExtra("PurchaseRedeemFlag", true);
                            PageNavigator.navigate(this, functionId, intent);
                            return;
                        }
                    } else {
                        intent.putExtra("trade_is_buy_key", false);
                        PageNavigator.navigate(this, functionId, intent);
                        return;
                    }
                } else {
                    // The buy opens at once if any one of these holds: the session needs no risk
                    // evaluation, function "1-21-4-27" is disabled, or AccountUtils reports a
                    // valid evaluation. Otherwise the dialog below is shown.
                    if ((!WinnerApplication.getInstance().getTradeManager().getCurrentSession().needsRiskEvaluation()) || (!WinnerApplication.getInstance().getFunctionConfig().isFunctionEnabled("1-21-4-27")) || (AccountUtils.isRiskEvaluationValid())) {
                        intent.putExtra("trade_is_buy_key", true);
                        PageNavigator.navigate(this, functionId, intent);
                        return;
                    } else {
                        String dialogTitle = "风险测评过期";
                        String dialogMessage = "您的风险承受能力评测已经过期，请重新评测！";
                        // A corp_valid_flag of "2" switches the wording from "evaluation expired"
                        // to "not yet evaluated"; the flag is read only when risk info exists.
                        if ((AccountUtils.hasRiskInfo()) && ("2".equals(AccountUtils.getRiskInfo().get("corp_valid_flag")))) {
                            dialogTitle = "风险测评提示";
                            dialogMessage = "您尚未进行风险承受能力评测，请先进行评测！";
                        }
                        // "是" (yes) goes to OtherBuyRiskEvaluateListener and "否" (no) to
                        // RiskExpiredBuyListener, which still opens the buy page. No page opens
                        // until a button is pressed.
                        new AlertDialog.Builder(this).setTitle(dialogTitle).setMessage(dialogMessage).setNegativeButton("否", new RiskExpiredBuyListener(this)).setPositiveButton("是", new OtherBuyRiskEvaluateListener(this)).show();
                        return;
                    }
                }
            } else {
                intent.putExtra("trade_is_buy_key", false);
                PageNavigator.navigate(this, functionId, intent);
                return;
            }
        } else {
            // Same three conditions as the "1-21-4-3" branch.
            if ((!WinnerApplication.getInstance().getTradeManager().getCurrentSession().needsRiskEvaluation()) || (!WinnerApplication.getInstance().getFunctionConfig().isFunctionEnabled("1-21-4-27")) || (AccountUtils.isRiskEvaluationValid())) {
                intent.putExtra("trade_is_buy_key", true);
                PageNavigator.navigate(this, functionId, intent);
                return;
            } else {
                String dialogTitle = "风险测评过期";
                String dialogMessage = "您的风险承受能力评测已经过期，请重新评测！";
                if ("2".equals(AccountUtils.getRiskInfo().get("corp_valid_flag"))) {
                    dialogTitle = "风险测评提示";
                    dialogMessage = "您尚未进行风险承受能力评测，请先进行评测！";
                }
                // Here "否" goes to RiskNotEvaluatedBuyListener and "是" to BuyRiskEvaluateListener.
                new AlertDialog.Builder(this).setTitle(dialogTitle).setMessage(dialogMessage).setNegativeButton("否", new RiskNotEvaluatedBuyListener(this)).setPositiveButton("是", new BuyRiskEvaluateListener(this)).show();
                return;
            }
        }
    }

    /**
     * notifyDataSetChanged makes the list redraw with the new items.
     */
    protected void showFunctions(ArrayList<TradeMenuItem> functions) {
        this.adapter.setItems(functions);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected List<TradeItem> createTabs() {
        return new ArrayList<>();
    }
}
