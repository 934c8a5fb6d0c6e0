/*
 * Exercises the quote screens against a StandInServer started on a free port for each test, with
 * the app set up as a registered device pointing at it. Most tests start with openStock, which
 * writes a two-stock watchlist to the runtime config, starts the app and opens the first stock's
 * detail once its price has arrived. Prices changed with setPrice reach the screens as pushes, so
 * assertions after one wait for the new text rather than read it at once. Other tests cover index
 * details, news and F10, the option list and T quote, sorted lists, the function guide and the
 * index bar.
 */
package com.wellebex.winner.application.hsactivity.quote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.AppDriver;
import com.wellebex.winner.application.hsactivity.info.activity.NewF10QuoteActivity;
import com.wellebex.winner.application.hsactivity.info.activity.StockInformationMoreActivity;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.application.hsactivity.quote.base.activity.QuoteFuctionGuideActivity;
import com.wellebex.winner.application.hsactivity.quote.option.StockOptionDetailListActivity;
import com.wellebex.winner.application.hsactivity.quote.option.StocksOptionActivity;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;
import com.wellebex.winner.network.MacsNetManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

/** The quote screens, from the home of a registered device, against the stand-in's market. */
@RunWith(RobolectricTestRunner.class)
public class QuoteTest {
    /**
     * Each test gets its own server and driver; this class does not extend StandInTest and sets
     * both up itself.
     */
    private StandInServer server;
    private AppDriver driver;

    @Before
    public void startAtHome() throws Exception {
        AppDriver.freshProcess();
        // start(0) takes any free port, and the device is then registered with the server's actual
        // address, so every app start in the test talks to this server.
        server = StandInServer.fromProject().start(0);
        AppDriver.registeredDevice(server.getAddress());
    }

    @After
    public void stopServer() throws Exception {
        // The app's SSL network is closed first and the server is stopped after it.
        MacsNetManager.closeSslNetwork();
        server.stop();
    }

    private void start() throws Exception {
        driver = AppDriver.start(SplashActivity.class, null);
        assertTrue(driver.runUntil(HomeConfigActivity.class, 15000) instanceof HomeConfigActivity);
    }

    /** Opens 浦发银行 from the home's stocks. */
    private StockDetailActivity openStock() throws Exception {
        // The watchlist is written before the app starts so the home screen lists these two
        // stocks; entries are comma separated, and the first is the one tapped.
        WinnerApplication.getInstance().getRuntimeConfig().setConfig("my_stocks", "4353-600000,4609-000001");
        start();
        assertTrue(driver.waitForText("浦发银行", 10000));
        driver.tap("浦发银行");
        assertTrue(driver.runUntil(StockDetailActivity.class, 5000) instanceof StockDetailActivity);
        // Waiting for the price ensures the quote itself has arrived, not just the screen.
        assertTrue(driver.waitForText("10.62", 10000));
        return (StockDetailActivity) driver.current;
    }

    /** Runs until a view of the screen in front is described so (a chart says what it shows). */
    private boolean waitForDescription(String description) throws Exception {
        // Views are matched by content description, not by shown text. Each of up to 250 rounds
        // idles the main looper first, and after the last round the method returns false instead
        // of failing an assertion.
        for (int i = 0; i < 250; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            java.util.ArrayList<android.view.View> found = new java.util.ArrayList<android.view.View>();
            driver.current.getWindow().getDecorView().findViewsWithText(found, description, android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            if (!found.isEmpty()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * Reads a TextView of the screen in front by id; a missing id throws NullPointerException.
     */
    private String text(int id) {
        return ((TextView) driver.current.findViewById(id)).getText().toString();
    }

    @Test
    public void stockDetailShowsTheQuoteAndFollowsItsPushes() throws Exception {
        openStock();
        assertEquals("浦发银行", text(R.id.title_text));
        assertEquals("600000", text(R.id.title_child));
        // The change percent follows from price and previous close: (10.62 - 10.50) / 10.50 gives
        // 1.14%.
        assertEquals("1.14%", text(R.id.TV_up_down_persent));
        assertEquals("10.50", text(R.id.TV_last_close_value));
        assertEquals("100.00手", text(R.id.TV_total_amount_value));
        assertTrue(driver.texts().containsAll(Arrays.asList("卖一", "10.63", "买一", "10.61")));

        server.setPrice("600000", "10.80");
        // After the push of 10.80 the change becomes (10.80 - 10.50) / 10.50, that is 2.86%, and
        // the price, now above the previous close, is drawn in red.
        assertTrue(driver.waitForText("2.86%", 10000));
        assertEquals("10.80", text(R.id.TV_price_current));
        assertEquals(driver.current.getResources().getColor(R.color.red),
                ((TextView) driver.current.findViewById(R.id.TV_price_current)).getCurrentTextColor());
    }

    @Test
    public void aTapOnAnAskBuysAndOnABidSellsAtItsPrice() throws Exception {
        StockDetailActivity stock = openStock();
        // The ask row opens the trade login with next_activity_id 1-21-4-1 and the ask price
        // 10.63; the bid row gives 1-21-4-2 and 10.61. driver.current is reset to the detail in
        // between so the second tap hits it.
        driver.tap("卖一");
        assertTrue(driver.runUntil(com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity.class, 5000) != null);
        assertEquals("1-21-4-1", driver.current.getIntent().getStringExtra("next_activity_id"));
        assertEquals("10.63", driver.current.getIntent().getStringExtra("stock_price_key"));
        driver.current = stock;
        driver.tap("买一");
        assertTrue(driver.runUntil(com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity.class, 5000) != null);
        assertEquals("1-21-4-2", driver.current.getIntent().getStringExtra("next_activity_id"));
        assertEquals("10.61", driver.current.getIntent().getStringExtra("stock_price_key"));
    }

    @Test
    public void theIntradayAndKLineEntriesOpenTheirPages() throws Exception {
        StockDetailActivity first = openStock();
        driver.tap("K线");
        // The K line tap opens a new detail screen with its pager on item 2; the intraday tap then
        // leaves a screen with activity id 1-6-2 on item 1.
        assertTrue(driver.current != first);
        assertEquals(2, ((ViewPager) driver.current.findViewById(R.id.stock_detail_view)).getCurrentItem());
        driver.tap("分时");
        assertEquals("1-6-2", ((StockDetailActivity) driver.current).getActivityId());
        assertEquals(1, ((ViewPager) driver.current.findViewById(R.id.stock_detail_view)).getCurrentItem());
    }

    @Test
    public void stockDetailPanelsShowTicksKlineAndNews() throws Exception {
        server.setParam("source_of_information", "true");
        openStock();
        server.setPrice("600000", "10.70");
        // The price is pushed before the ticks tab opens, so the ticks list shows it.
        driver.tap("明细");
        assertTrue(driver.waitForText("10.70", 5000));
        ViewPager pages = (ViewPager) driver.current.findViewById(R.id.stock_detail_view);
        // The pager has three pages. Item 1's chart and then item 2's chart are awaited by the
        // descriptions of what they draw.
        assertEquals(3, pages.getAdapter().getCount());
        assertTrue(waitForDescription("分时 2 点 最新 10.70"));
        pages.setCurrentItem(2);
        assertTrue(waitForDescription("K线 4 日 收 10.70"));
        assertTrue(driver.waitForText("浦发银行发布三季度报告  20261216", 5000));
        ListView news = (ListView) driver.current.findViewById(R.id.quote_colligate_stock_information_view);
        // Clicking the first news row opens the article dialog; 下一条 inside the dialog replaces its
        // text with the next article.
        news.performItemClick(news.getAdapter().getView(0, null, news), 0, 0);
        Dialog article = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(article.getWindow().getDecorView()).contains("前三季度实现营业收入增长。"));
        driver.tap(article.getWindow().getDecorView(), "下一条");
        assertTrue(AppDriver.texts(article.getWindow().getDecorView()).contains("审议通过利润分配方案。"));
    }

    @Test
    public void intradayHistoryStepsThroughThePastDays() throws Exception {
        openStock();
        ViewPager pages = (ViewPager) driver.current.findViewById(R.id.stock_detail_view);
        pages.setCurrentItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        java.util.ArrayList<android.view.View> charts = new java.util.ArrayList<android.view.View>();
        // Several views may carry this description; the last one found is clicked to open the
        // history dialog.
        driver.current.getWindow().getDecorView().findViewsWithText(charts, "分时 1 点", android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        charts.get(charts.size() - 1).performClick();
        Dialog history = ShadowDialog.getLatestDialog();
        android.view.View root = history.getWindow().getDecorView();
        // The history dialog shows the latest past day; each 前一日 tap steps back one day until no
        // history is left, and every step polls the dialog's texts for at most 250 rounds.
        for (int i = 0; i < 250 && !AppDriver.texts(root).contains("2026-12-16"); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(AppDriver.texts(root).contains("2026-12-16"));
        driver.tap(root, "前一日");
        for (int i = 0; i < 250 && !AppDriver.texts(root).contains("2026-12-15"); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(AppDriver.texts(root).contains("2026-12-15"));
        driver.tap(root, "前一日");
        for (int i = 0; i < 250 && !AppDriver.texts(root).contains("无历史分时"); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(AppDriver.texts(root).contains("无历史分时"));
    }

    @Test
    public void indexDetailCountsItsRisingAndFallingStocks() throws Exception {
        start();
        assertTrue(driver.waitForText("上证指数", 10000));
        driver.tap("上证指数");
        assertTrue(driver.runUntil(StockDetailActivity.class, 5000) instanceof StockDetailActivity);
        assertTrue(driver.waitForText("3061.45", 10000));
        assertTrue(driver.waitForText("上涨家数", 5000));
        // The index detail counts rising and falling stocks from the server's market: 2 up and 1
        // down.
        assertEquals("2", text(R.id.TV_shangzhangjiashu_value));
        assertEquals("1", text(R.id.TV_xiadiejiashu_value));
    }

    @Test
    public void newsListUpToADateAndItsArticles() throws Exception {
        server.setParam("source_of_information", "true");
        openStock();
        driver.tap("更多资讯");
        assertTrue(driver.runUntil(StockInformationMoreActivity.class, 5000) instanceof StockInformationMoreActivity);
        assertTrue(driver.waitForText("浦发银行发布三季度报告  20261216", 10000));
        assertTrue(driver.texts().contains("浦发银行召开股东大会  20261215"));

        // The end-date field shows today's date as yyyy-MM-dd, so the tap target is built from the
        // current date.
        driver.tap(driver.current.getWindow().getDecorView(), new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 11 is the twelfth month, as the field's text
        // then shows.
        picker.updateDate(2026, 11, 15);
        picker.getButton(android.app.DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("2026-12-15", ((TextView) driver.current.findViewById(R.id.ET_end_time)).getText().toString());
        driver.tap("查询");
        // Waits for the newer article to leave the list after the query, then checks that only
        // articles up to the chosen end date remain.
        for (int i = 0; i < 250 && driver.texts().contains("浦发银行发布三季度报告  20261216"); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(driver.waitForText("浦发银行召开股东大会  20261215", 5000));
        assertFalse(driver.texts().contains("浦发银行发布三季度报告  20261216"));

        driver.tap("浦发银行召开股东大会  20261215");
        Dialog article = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(article.getWindow().getDecorView()).contains("审议通过利润分配方案。"));
    }

    @Test
    public void watchlistAndArrowsOfTheStockDetail() throws Exception {
        openStock();
        driver.tap("删除自选");
        // Removing the stock leaves the other entry only; adding it back appends it at the end, so
        // the watchlist's order changes.
        assertEquals("4609-000001", WinnerApplication.getInstance().getRuntimeConfig().getConfig("my_stocks"));
        driver.tap("添加自选");
        assertEquals("4609-000001,4353-600000", WinnerApplication.getInstance().getRuntimeConfig().getConfig("my_stocks"));

        // The right arrow opens the other watchlist stock, whose name and price are awaited.
        driver.current.findViewById(R.id.right_button).performClick();
        assertTrue(driver.waitForText("平安银行", 10000));
        assertTrue(driver.waitForText("11.95", 10000));
    }

    @Test
    public void f10FromTheStockMenuShowsItsChapters() throws Exception {
        openStock();
        driver.tap("F10");
        assertTrue(driver.runUntil(NewF10QuoteActivity.class, 5000) instanceof NewF10QuoteActivity);
        assertTrue(driver.waitForText("上海浦东发展银行股份有限公司，主营商业银行业务。", 10000));
        driver.tap("财务分析");
        assertTrue(driver.waitForText("每股收益1.83元，每股净资产18.20元。", 10000));
    }

    @Test
    public void f10AndNewsOpenTheirWebPagesWhenConfigured() throws Exception {
        // A plain HTTP server on a free port gives the page URL. The parameter holds URL templates
        // with {full_stock_code}, which F10 fills with 600000 and the news page with 600000.SS.
        String page = server.startHttp(0).getHttpAddress() + "/notice.txt";
        server.setParam("information_source_url", "2Xf10" + page + "?f10={full_stock_code},3Xnews" + page + "?news={full_stock_code}");
        server.setParam("source_of_information", "true");
        openStock();
        driver.tap("F10");
        driver.runUntil(NewF10QuoteActivity.class, 5000);
        assertEquals(page + "?f10=600000", shadowOf(findWeb(driver.current.findViewById(R.id.f10_hybridView))).getLastLoadedUrl());

        openStock();
        driver.tap("更多资讯");
        driver.runUntil(StockInformationMoreActivity.class, 5000);
        assertEquals(page + "?news=600000.SS",
                shadowOf(findWeb(driver.current.findViewById(R.id.quote_colligate_stock_information_web_view))).getLastLoadedUrl());
    }

    /**
     * The hybrid view is itself the WebView here; any other view type throws ClassCastException at
     * the cast.
     */
    private static android.webkit.WebView findWeb(android.view.View hybrid) {
        return (android.webkit.WebView) hybrid;
    }

    @Test
    public void optionListOpensTheTQuoteOfAnUnderlying() throws Exception {
        start();
        driver.tap("行情");
        driver.runUntil(QuoteFuctionGuideActivity.class, 5000);
        driver.tap("期权");
        assertTrue(driver.runUntil(StocksOptionActivity.class, 5000) instanceof StocksOptionActivity);
        assertTrue(driver.waitForText("50ETF", 10000));
        // The underlying's row shows its price and its change percent.
        assertTrue(driver.texts().containsAll(Arrays.asList("2.600", "0.78%")));
        ListView rows = AppDriver.findList(driver.current.getWindow().getDecorView());
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        assertTrue(driver.runUntil(StockOptionDetailListActivity.class, 5000) instanceof StockOptionDetailListActivity);
        assertTrue(driver.waitForText("2.5000", 10000));
        // The expiry label holds the days left, so the count is computed with daysTo instead of
        // being fixed.
        assertTrue(driver.texts().containsAll(Arrays.asList("12月\n(6天)".replace("6", String.valueOf(daysTo("20261223"))), "0.1249", "0.1251", "2.6000", "0.0759")));

        // The T quote subscribes to its contracts' pushes once shown: the price is set again until the push comes.
        for (int i = 0; i < 5 && !driver.texts().contains("0.1299"); i++) {
            // At most five rounds, each setting the contract's price and waiting up to 2 s for the
            // shown value.
            server.setPrice("10000001", "0.1300");
            driver.waitForText("0.1299", 2000);
        }
        assertTrue(driver.texts().contains("0.1299"));
        driver.tap("0.1299");
        assertTrue(driver.runUntil(StockDetailActivity.class, 5000) instanceof StockDetailActivity);
        assertTrue(driver.waitForText("50ETF购12月2500", 10000));
        // The contract's terms: unit, exercise price, listing and expiry dates, previous settlement.
        assertTrue(driver.waitForText("20260423", 10000));
        assertEquals("10000", text(R.id.TV_contract_unit_value));
        assertEquals("2.5000", text(R.id.TV_price_value));
        assertEquals("20261223", text(R.id.TV_enddate_value));
        assertEquals("0.1200", text(R.id.TV_zuo_jie_value));
    }

    /**
     * Both dates are taken at midnight, today by formatting and reparsing it, so the time of day
     * drops out; for example, a gap of 518400000 ms divided by 86400000 gives 6 days.
     */
    private static long daysTo(String date) throws Exception {
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyyMMdd");
        return (day.parse(date).getTime() - day.parse(day.format(new java.util.Date())).getTime()) / 86400000L;
    }


    /** The names of the list's rows, top down. */
    private List<String> rowNames() {
        // Builds each row's view fresh from the adapter and takes its first text, so rows that are
        // off screen are counted too.
        ListView rows = AppDriver.findList(driver.current.getWindow().getDecorView());
        List<String> names = new java.util.ArrayList<String>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            names.add(AppDriver.texts(rows.getAdapter().getView(i, null, rows)).get(0));
        }
        return names;
    }

    @Test
    public void sortedListSortsByATitleEitherWayAndPages() throws Exception {
        // With option_market set, the option page lists two stocks instead of option underlyings.
        server.setParam("option_market", "上证A股-0x1101");
        start();
        driver.tap("行情");
        driver.runUntil(QuoteFuctionGuideActivity.class, 5000);
        driver.tap("期权");
        driver.runUntil(StocksOptionActivity.class, 5000);
        assertTrue(driver.waitForText("招商银行", 10000));
        assertEquals(Arrays.asList("浦发银行", "招商银行"), rowNames());
        driver.tap("涨幅");
        // Sorting by change shows the page indicator; the list then reorders with the higher
        // change first, which the loop awaits.
        assertTrue(driver.waitForText("第1页", 10000));
        for (int i = 0; i < 250 && !rowNames().get(0).equals("招商银行"); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Arrays.asList("招商银行", "浦发银行"), rowNames());
        driver.tap("下一页");
        // With only these rows, 下一页 brings the last-page toast.
        assertEquals("已经是最后一页了", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // Another column sorts by its own value, first downwards: 浦发银行's high is now above 招商银行's.
        server.setPrice("600000", "40.00");
        driver.tap("最高");
        for (int i = 0; i < 250 && !rowNames().get(0).equals("浦发银行"); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Arrays.asList("浦发银行", "招商银行"), rowNames());
    }

    @Test
    public void functionGuideShowsTheConfiguredTiles() throws Exception {
        // quote_function lists tiles as comma-separated id:label pairs, and each tile's view is
        // tagged with its id.
        server.setParam("quote_function", "1-8:指数,1-35:期权");
        start();
        driver.tap("行情");
        assertTrue(driver.runUntil(QuoteFuctionGuideActivity.class, 5000) instanceof QuoteFuctionGuideActivity);
        assertTrue(driver.texts().containsAll(Arrays.asList("行情", "指数", "期权")));
        assertEquals("1-35", driver.current.getWindow().getDecorView().findViewWithTag("1-35").getTag());
    }

    @Test
    public void indexBarCyclesTheHomeIndicesAndOpensOne() throws Exception {
        start();
        driver.tap("行情");
        driver.runUntil(QuoteFuctionGuideActivity.class, 5000);
        assertTrue(driver.waitForText("上证指数", 10000));
        // The bar shows the index's value, change and change percent; its previous close is
        // 3061.45 - 11.33 = 3050.12, and 11.33 / 3050.12 gives 0.37%.
        assertTrue(driver.texts().containsAll(Arrays.asList("3061.45", "11.33", "0.37%")));
        // After this push the change is 3080.00 - 3050.12 = 29.88, and 29.88 / 3050.12 gives
        // 0.98%.
        server.setPrice("1A0001", "3080.00");
        assertTrue(driver.waitForText("0.98%", 10000));
        assertTrue(driver.texts().contains("29.88"));
        driver.tap("上证指数");
        assertTrue(driver.runUntil(StockDetailActivity.class, 5000) instanceof StockDetailActivity);
        assertTrue(driver.waitForText("3080.00", 10000));
    }
}
