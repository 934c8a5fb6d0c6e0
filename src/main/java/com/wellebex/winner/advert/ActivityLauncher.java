package com.wellebex.winner.advert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wellebex.winner.application.hsactivity.trade.vote.NetVoteMotionGuangDa;

import com.wellebex.winner.application.base.StockListHolder;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.info.activity.InfoDetailDialog;
import com.wellebex.winner.model.EntrustOrder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.wellebex.winner.application.hsactivity.home.CpscHomeActivity;
import com.wellebex.winner.application.hsactivity.home.HybridHomeActivity;
import com.wellebex.winner.application.navigation.PageNavigator;

/** Opens the app's main entries: home, trade, or a page (the trade login when none is given). */
public class ActivityLauncher {
    public static final String TRADE_LOGIN_PAGE = "1-21-1";
    public static final String TRADE_HOME_PAGE = "1-21";
    public static final String HOME_PAGE = "1-4";

    public static boolean launch(Context context, String pageId, Intent intent) {
        return PageNavigator.navigate(context, pageId != null ? pageId : TRADE_LOGIN_PAGE, intent);
    }

    /** The trade entry: its login, which goes on to the trade home. */
    public static void launchTrade(Activity activity) {
        launchTrade(activity, null);
    }

    /**
     * The trade entry with the page the login goes on to (the trade home when null); with a trade
     * session the page opens at once.
     */
    public static void launchTrade(Activity activity, String nextPageId) {
        WinnerApplication.getInstance().getLaunchState().setTarget(null);
        String next = nextPageId != null ? nextPageId : TRADE_HOME_PAGE;
        if (WinnerApplication.getInstance().getTradeManager().isLoggedIn()) {
            PageNavigator.navigate(activity, next);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("next_activity_id", next);
        PageNavigator.navigate(activity, TRADE_LOGIN_PAGE, intent);
    }

    /** The trade home: the trade menu. */
    public static void openTradeHome(Activity activity) {
        PageNavigator.navigate(activity, TRADE_HOME_PAGE);
    }

    /**
     * The home the app is set up with: the hybrid home (the cpsc web home when cpsc is on), or the
     * native one (page "1-4").
     */
    public static void launchHome(Activity activity) {
        if (WinnerApplication.getInstance().getAppConfig().isHybridHome()) {
            activity.startActivity(new Intent(activity,
                    StringUtils.isCpscEnabled() ? CpscHomeActivity.class : HybridHomeActivity.class));
        } else {
            PageNavigator.navigate(activity, HOME_PAGE);
        }
    }

    /** The sources (2X F10, 3X news) the next info page is to show from the web. */
    private static String infoSourceFlag = "";

    public static String getInfoSourceFlag() {
        return infoSourceFlag;
    }

    public static void setInfoSourceFlag(String flag) {
        infoSourceFlag = flag;
    }

    /** Opens a page of a security (extra "stock_key"). */
    public static boolean openPage(Context context, String pageId, EntrustOrder stock) {
        Intent intent = new Intent();
        intent.putExtra("stock_key", stock);
        return PageNavigator.navigate(context, pageId, intent);
    }

    public static boolean openPage(Context context, String pageId, Intent intent) {
        return PageNavigator.navigate(context, pageId, intent);
    }

    /** The security's composite quote: head, intraday, K-line and panels. */
    public static void openCompositeQuote(Context context, EntrustOrder stock) {
        openPage(context, "1-6-1", stock);
    }

    public static void openGrid(Context context, EntrustOrder stock) {
        openPage(context, "1-6-1", stock);
    }

    public static void openTimeShare(Context context, EntrustOrder stock) {
        openPage(context, "1-6-2", stock);
    }

    public static void openKLine(Context context, EntrustOrder stock) {
        openPage(context, "1-6-3", stock);
    }

    /** The deals of the day (page "1-6-4"). */
    public static void openDetail(Context context, EntrustOrder stock) {
        openPage(context, "1-6-4", stock);
    }

    public static void openTickDetail(Context context, EntrustOrder stock) {
        Intent intent = new Intent();
        intent.putExtra("stock_key", stock);
        intent.putExtra("info_site", "FA");
        PageNavigator.navigate(context, "1-6-4", intent);
    }

    public static void openF10(Activity activity, EntrustOrder stock) {
        openPage(activity, "1-6-5", stock);
    }

    /** The sectors the security belongs to (the sector page). */
    public static void openStockBlock(Context context, EntrustOrder stock) {
        openPage(context, "1-10", stock);
    }

    public static void openRelatedPlate(Activity activity, EntrustOrder stock) {
        openStockBlock(activity, stock);
    }

    /** The money flow of the security (function "1-23-1"). */
    public static void openMoneyFlow(Activity activity, EntrustOrder stock) {
        openPage(activity, "1-23-1", stock);
    }

    public static void openDde(Context context, EntrustOrder stock) {
        openMoneyFlow((Activity) context, stock);
    }

    /** The security's news list. */
    public static void openStockInformation(Context context, EntrustOrder stock) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.wellebex.winner.application.hsactivity.info.activity.StockInformationMoreActivity");
        intent.putExtra("stock_key", stock);
        context.startActivity(intent);
    }

    public static void openRelatedInfo(Activity activity, EntrustOrder stock) {
        openStockInformation(activity, stock);
    }

    /**
     * The buy or sell page of the security (the market-price one when asked), at the price given
     * (none below 0); without a trade login, the login goes on to it.
     */
    public static void openTrade(Context context, EntrustOrder stock, boolean isBuy, boolean isMarket, double price) {
        String pageId = isMarket ? (isBuy ? "1-21-4-3" : "1-21-4-4") : (isBuy ? "1-21-4-1" : "1-21-4-2");
        Intent intent = new Intent();
        intent.putExtra("stock_key", stock);
        intent.putExtra("trade_is_buy_key", isBuy);
        if (price >= 0) {
            intent.putExtra("stock_price_key", String.valueOf(price));
        }
        if (!WinnerApplication.getInstance().getTradeManager().isLoggedIn()) {
            intent.putExtra("next_activity_id", pageId);
            pageId = TRADE_LOGIN_PAGE;
        }
        PageNavigator.navigate(context, pageId, intent);
    }

    /** The share-transfer trade, which has its own pages. */
    public static void openSeparateTrade(Context context) {
        PageNavigator.navigate(context, "1-21-30");
    }

    /**
     * Makes the stock the one shown: the stock screens step through the list it was opened from,
     * or through itself alone when it is in no list.
     */
    public static void setCurrentStock(Activity activity, EntrustOrder stock) {
        StockListHolder holder = WinnerApplication.getInstance().getStockListHolder();
        List<EntrustOrder> list = holder.getStockList();
        if (list != null) {
            for (EntrustOrder item : list) {
                if (item.getCodeInfo().equals(stock.getCodeInfo())) {
                    return;
                }
            }
        }
        holder.setStockList(new ArrayList<EntrustOrder>(Collections.singletonList(stock)));
    }

    /** Opens the stock screen of the class for another security, as the same page. */
    public static void startStockActivity(Activity activity, Class<?> screen, EntrustOrder stock) {
        Intent intent = new Intent(activity, screen);
        intent.putExtra("stock_key", stock);
        intent.putExtra("activity_id", activity.getIntent().getStringExtra("activity_id"));
        activity.startActivity(intent);
    }

    /**
     * Shows an article of an info column's index: its title, date and summary (the index number
     * and the number of its attachments go under the title).
     */
    public static void showInfoDetail(Activity activity, String summary, String title, String date, String itemId,
            String indexNo, String attachNum) {
        InfoDetailDialog dialog = new InfoDetailDialog(activity);
        dialog.setItems(new String[] {title});
        dialog.setDates(new String[] {date});
        dialog.setCodes(new String[] {indexNo + "-" + itemId});
        dialog.setExtras(new String[] {"附件" + attachNum});
        dialog.setValues(new String[] {summary});
        dialog.setPageCount(1);
        dialog.show();
    }

    /** The web vote of the stock (no page id of the code names it). */
    public static void openNetVote(Context context, EntrustOrder stock) {
        Intent intent = new Intent(context, NetVoteMotionGuangDa.class);
        intent.putExtra("stock_key", stock);
        context.startActivity(intent);
    }

    /** The rows whose one the page opened by openMenuPage takes (dataset_index of its intent). */
    private static com.wellebex.armo.sdk.common.busi.trade.TradeQuery dataset;

    /** Opens the page with the rows, whose one its intent's dataset_index names. */
    public static void openMenuPage(Context context, com.wellebex.armo.sdk.common.busi.trade.TradeQuery rows, Intent intent, String pageId) {
        dataset = rows;
        PageNavigator.navigate(context, pageId, intent);
    }

    /** The row of the rows the page was opened with (index -1: the row they stand at), or null. */
    public static com.wellebex.armo.sdk.common.busi.trade.TradeQuery getDataset(int index) {
        if (dataset == null || index < -1 || index >= dataset.getRowCount()) {
            return null;
        }
        if (index >= 0) {
            dataset.setIndex(index);
        }
        return dataset;
    }
}
