/*
 * Drives the app's stock trading screens end to end under Robolectric and checks each outcome
 * against `server`'s recorded orders, funds and bank balances. Each test enters the trade area in
 * one of two ways. `openBuyFromQuote` goes from a quote through the trade login, and
 * `openTradeMenu` or `openStockTabs` go through `AppDriver.startInTradeMenu`. The test then fills
 * the form's views, confirms through the latest AlertDialog, and polls with the await helpers
 * until the expected text or dialog appears. All helpers share the inherited `driver`, and
 * whenever a child screen is finished, `driver.current` must be pointed back at the tab activity
 * before the next tap.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.AppDriver;
import com.wellebex.winner.StandInTest;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;


/** Orders of a stock account against the stand-in's trade counter. */
@RunWith(RobolectricTestRunner.class)
public class StockOrderTest extends StandInTest {
    /** Runs until the text view shows the text. */
    private void awaitText(TextView view, String text) throws Exception {
        // Polls at most 250 times, calling idle() and sleeping 20 ms each round, so it waits about
        // five seconds of sleep; the assert after the loop then reports expected against actual
        // when the text never arrived.
        for (int i = 0; i < 250 && !text.equals(view.getText().toString()); i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(text, view.getText().toString());
    }

    /** From a quote's "买入", through the trade login, to the buy screen of the stock. */
    private StockBuyActivity openBuyFromQuote() throws Exception {
        // The quote's "买入" entry is the default; the other overload also accepts a price text such
        // as "10.62".
        return openBuyFromQuote("买入");
    }

    /** From the quote's view that shows the text, through the trade login, to the buy screen of the stock. */
    private StockBuyActivity openBuyFromQuote(String entry) throws Exception {
        // Puts the stock 600000 into the saved list, so the home screen shows the name that is
        // tapped at the next steps.
        WinnerApplication.getInstance().getRuntimeConfig().setConfig("my_stocks", "4353-600000");
        driver = AppDriver.start(SplashActivity.class, null);
        assertTrue(driver.runUntil(HomeConfigActivity.class, 15000) instanceof HomeConfigActivity);
        assertTrue(driver.waitForText("浦发银行", 10000));
        driver.tap("浦发银行");
        assertTrue(driver.runUntil(StockDetailActivity.class, 5000) instanceof StockDetailActivity);
        assertTrue(driver.waitForText(entry, 10000));
        driver.tap(entry);
        assertTrue(driver.runUntil(LoginActivity.class, 5000) instanceof LoginActivity);
        LoginActivity login = (LoginActivity) driver.current;
        login.findViewById(R.id.accountedit);
        ((EditText) login.findViewById(R.id.accountedit)).setText("10001");
        ((EditText) login.findViewById(R.id.password)).setText("111111");
        ((Spinner) login.findViewById(R.id.safety_type)).setSelection(1);
        // Lets the safety-type selection be handled before the safety password is typed.
        idle();
        ((EditText) login.findViewById(R.id.safety_password)).setText("222222");
        driver.tap("登录");
        // Checks again every 20 ms, because the login answer arrives asynchronously and the buy
        // screen starts only after it.
        for (int i = 0; i < 250 && !(driver.current instanceof StockBuyActivity); i++) {
            driver.runUntil(StockBuyActivity.class, 20);
            Thread.sleep(20);
        }
        assertTrue(driver.current instanceof StockBuyActivity);
        StockBuyActivity buy = (StockBuyActivity) driver.current;
        // The name field filling in shows that the stock's code has been looked up, so the
        // returned screen is ready for input.
        awaitText((TextView) buy.findViewById(R.id.name_et), "浦发银行");
        return buy;
    }

    @Test
    public void buyFromAQuoteIsConfirmedRecordedAndFilled() throws Exception {
        StockBuyActivity buy = openBuyFromQuote();
        assertEquals("600000", ((EditText) buy.findViewById(R.id.code_et)).getText().toString());
        // The account spinner fills asynchronously; getSelectedItem stays null until its list
        // arrives.
        for (int i = 0; i < 250 && ((Spinner) buy.findViewById(R.id.account_sp)).getSelectedItem() == null; i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("沪A-A000010001", ((Spinner) buy.findViewById(R.id.account_sp)).getSelectedItem().toString());
        ((EditText) buy.findViewById(R.id.price_et)).setText("10.62");
        // 9400 is the largest multiple of 100 whose cost fits in the 100000 of funds: 9400 × 10.62
        // = 99828, while 9500 × 10.62 = 100890.
        awaitText((TextView) buy.findViewById(R.id.enableamouunt_tv), "9400");
        ((EditText) buy.findViewById(R.id.amount_et)).setText("1000");
        // Clicking the button only opens a confirmation dialog; nothing is sent until its positive
        // button is clicked.
        buy.findViewById(R.id.trade_ok_btn).performClick();
        idle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(Shadows.shadowOf(confirm).getMessage().toString().contains("委托数量：1000"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The success dialog replaces the confirmation as the latest one, so the loop compares its
        // message until that dialog shows up.
        for (int i = 0; i < 250 && !"委托提交成功！ 委托号：1".equals(
                String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())); i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("委托提交成功！ 委托号：1", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals("[1|10001|600000|1|10.62|1000|8|1000|10.62]", server.getOrders().toString());
        // 1000 shares × 10.62 = 10620 leaves the account's funds.
        assertEquals(100000 - 10620, server.getFunds("10001"), 0.001);
    }

    /** From the trade login to the trade menu's "证券委托". */
    private com.wellebex.winner.application.hsactivity.trade.newstock.StockTabActivity openStockTabs() throws Exception {
        return openStockTabs("10001");
    }

    /**
     * Other accounts are used as well, for example "10002" in the risk evaluation test.
     */
    private com.wellebex.winner.application.hsactivity.trade.newstock.StockTabActivity openStockTabs(String account) throws Exception {
        openTradeMenu(account);
        driver.tap("证券委托");
        assertTrue(driver.current instanceof com.wellebex.winner.application.hsactivity.trade.newstock.StockTabActivity);
        return (com.wellebex.winner.application.hsactivity.trade.newstock.StockTabActivity) driver.current;
    }

    /** From the home's "登录交易" through the login of the stock account to the trade menu. */
    private void openTradeMenu(String account) throws Exception {
        driver = AppDriver.startInTradeMenu(account);
    }

    /** Runs until a text of the screen in front contains the part. */
    private String awaitPart(String part) throws Exception {
        // Each round calls driver.follow(), so the texts searched come from whatever screen is now
        // in front. The first text that contains the part is returned whole, which lets callers
        // assert the full text of a list row.
        for (int i = 0; i < 250; i++) {
            idle();
            driver.follow();
            for (String text : driver.texts()) {
                if (text.contains(part)) {
                    return text;
                }
            }
            Thread.sleep(20);
        }
        // The message lists every text on the screen, to show what appeared instead.
        throw new AssertionError("no text has " + part + " in " + driver.texts());
    }

    /** Runs until the latest dialog says the text. */
    private void awaitDialog(String message) throws Exception {
        // Also waits while no dialog exists yet, because getLatestAlertDialog can be null before
        // the first one shows.
        for (int i = 0; i < 250 && !(ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))); i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(message, String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
    }

    @Test
    public void aTapOnTheQuotesPriceOpensTheBuyWithThatPrice() throws Exception {
        // Tapping the price text carries that price into the buy form. The same 9400 buyable
        // amount follows as for the typed 10.62.
        StockBuyActivity buy = openBuyFromQuote("10.62");
        assertEquals("10.62", ((EditText) buy.findViewById(R.id.price_et)).getText().toString());
        awaitText((TextView) buy.findViewById(R.id.enableamouunt_tv), "9400");
    }

    @Test
    public void stockTabsShowHoldingsAndTheQueriesOfFundsOrdersAndWins() throws Exception {
        StockTabActivityDriver tabs = new StockTabActivityDriver(openStockTabs());
        // These are the tab labels that StockTabActivityDriver.show indexes 0 to 5.
        assertTrue(driver.texts().containsAll(java.util.Arrays.asList("持仓", "买入", "卖出", "撤单", "查询")));
        assertEquals("浦发银行\n600000", awaitPart("浦发银行"));
        tabs.show(4);
        assertTrue(driver.texts().containsAll(java.util.Arrays.asList("持仓查询", "资金查询", "当日委托", "当日成交")));
        driver.tap("持仓查询");
        assertTrue(driver.current instanceof STChiCangActivity);
        // 110620.00 matches 100000 of funds plus the 1000 shares held worth 1000 × 10.62 = 10620.
        awaitText((TextView) driver.current.findViewById(R.id.money_total), "110620.00");
        assertEquals("浦发银行\n600000", awaitPart("浦发银行"));
        driver.current.finish();
        // After finishing the child screen, `driver` must be pointed back at the tabs, or the next
        // tap looks at the finished screen.
        driver.current = tabs.activity;
        driver.tap("资金查询");
        assertTrue(driver.current instanceof STMoneyActivity);
        assertTrue(awaitPart("可用资金：").contains("可用资金：100000.00"));
        driver.current.finish();
        driver.current = tabs.activity;
        // The query function is clicked through its list item's title with performItemClick
        // instead of a tap on its text.
        android.widget.ListView functions = AppDriver.findList(tabs.page(4).getWindow().getDecorView());
        for (int i = 0; i < functions.getCount(); i++) {
            if ("中签查询".equals(((com.wellebex.winner.model.menu.TradeMenuItem) functions.getItemAtPosition(i)).getTitle())) {
                functions.performItemClick(null, i, i);
            }
        }
        // Picks up the screen the item click started.
        driver.follow();
        assertTrue(driver.current instanceof STZhongQianQueryActivity);
        ((TextView) driver.current.findViewById(R.id.trade_startdate)).setText("20261201");
        driver.tap("查询");
        assertEquals("申购新股\n732188", awaitPart("732188"));
    }

    @Test
    public void anOpenOrderIsListedTodayAndWithdrawn() throws Exception {
        StockTabActivityDriver tabs = new StockTabActivityDriver(openStockTabs());
        tabs.show(1);
        StockBuyActivity buy = (StockBuyActivity) tabs.page(1);
        ((EditText) buy.findViewById(R.id.code_et)).setText("600036");
        awaitText((TextView) buy.findViewById(R.id.name_et), "招商银行");
        for (int i = 0; i < 250 && ((Spinner) buy.findViewById(R.id.account_sp)).getSelectedItem() == null; i++) {
            idle();
            Thread.sleep(20);
        }
        ((EditText) buy.findViewById(R.id.price_et)).setText("35.00");
        ((EditText) buy.findViewById(R.id.amount_et)).setText("200");
        // The account spinner was awaited just above, because the order needs a selected account.
        buy.findViewById(R.id.trade_ok_btn).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitDialog("委托提交成功！ 委托号：1");
        // 200 × 35.00 = 7000 is held back from the funds at the next line although nothing has
        // filled yet.
        assertEquals("[1|10001|600036|1|35.00|200|2|0|]", server.getOrders().toString());
        assertEquals(100000 - 7000, server.getFunds("10001"), 0.001);

        // Index 4 is the query tab, which lists the day's orders.
        tabs.show(4);
        driver.tap("当日委托");
        assertTrue(driver.current instanceof STTodayEntrustActivity);
        assertEquals("买入\n1", awaitPart("买入\n"));
        driver.current.finish();
        driver.current = tabs.activity;
        tabs.show(3);
        assertEquals("招商银行\n600036", awaitPart("招商银行"));
        // The withdraw tap is aimed at the tab page's own views, which avoids matching the tab
        // label "撤单" itself.
        driver.tap(tabs.page(3).getWindow().getDecorView(), "撤单");
        awaitDialog("确定撤销委托1（招商银行）吗？");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ListView withdrawable = (ListView) AppDriver.findList(tabs.page(3).getWindow().getDecorView());
        // Waits until both the page's list is empty and the recorded order string no longer
        // contains "|2|".
        for (int i = 0; i < 250 && (withdrawable.getCount() > 0 || server.getOrders().toString().contains("|2|")); i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(0, withdrawable.getCount());
        assertEquals("[1|10001|600036|1|35.00|200|6|0|]", server.getOrders().toString());
        // The withdrawal returns the 7000 held back, leaving the funds at 100000 again.
        assertEquals(100000, server.getFunds("10001"), 0.001);
    }

    @Test
    public void aSellAboveTheHoldingIsRefusedAndOneWithinItFills() throws Exception {
        StockTabActivityDriver tabs = new StockTabActivityDriver(openStockTabs());
        tabs.show(2);
        StockSellActivity sell = (StockSellActivity) tabs.page(2);
        ListView holdings = (ListView) sell.findViewById(R.id.chicang_lie_biao);
        // The holdings list loads asynchronously, and the row can only be tapped once it is
        // filled.
        for (int i = 0; i < 250 && holdings.getCount() == 0; i++) {
            idle();
            Thread.sleep(20);
        }
        driver.tap(holdings, "浦发银行\n600000");
        awaitText((TextView) sell.findViewById(R.id.name_et), "浦发银行");
        assertEquals("600000", ((EditText) sell.findViewById(R.id.code_et)).getText().toString());
        ((EditText) sell.findViewById(R.id.price_et)).setText("10.50");
        // 1000 shares are held, so the 2000 entered next is over the limit.
        awaitText((TextView) sell.findViewById(R.id.enableamouunt_tv), "1000");
        ((EditText) sell.findViewById(R.id.amount_et)).setText("2000");
        sell.findViewById(R.id.trade_ok_btn).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The refusal comes back only after the confirmation was accepted, and no order is
        // recorded for it, as the later order number 1 shows.
        awaitDialog("可卖数量不足");
        ((EditText) sell.findViewById(R.id.amount_et)).setText("500");
        sell.findViewById(R.id.trade_ok_btn).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitDialog("委托提交成功！ 委托号：1");
        assertEquals("[1|10001|600000|2|10.50|500|8|500|10.62]", server.getOrders().toString());
        // The fill price is 10.62 rather than the 10.50 entered, so 500 × 10.62 = 5310 is added to
        // the funds.
        assertEquals(100000 + 5310, server.getFunds("10001"), 0.001);
        tabs.show(4);
        driver.tap("当日成交");
        assertTrue(driver.current instanceof STTodayDealActivity);
        // The day's fills list the price and amount, 10.62 and 500.
        assertEquals("10.62\n500", awaitPart("10.62\n"));
    }

    @Test
    public void aMarketBuyFromTheOtherFunctionsFillsAtTheLastPrice() throws Exception {
        StockTabActivityDriver tabs = new StockTabActivityDriver(openStockTabs());
        driver.tap("市价买卖");
        idle();
        // "市价买卖" opens page 5; the entry is tapped inside that page's views, and the buy screen
        // then becomes the driver's current screen.
        driver.tap(tabs.page(5).getWindow().getDecorView(), "市价买入");
        assertTrue(driver.current instanceof StockMarketBuyActivity);
        StockMarketBuyActivity buy = (StockMarketBuyActivity) driver.current;
        ((EditText) buy.findViewById(R.id.code_et)).setText("600036");
        awaitText((TextView) buy.findViewById(R.id.name_et), "招商银行");
        ((Spinner) buy.findViewById(R.id.entrustPropSpinner)).setSelection(1);
        idle();
        assertEquals("市价", ((EditText) buy.findViewById(R.id.price_et)).getText().toString());
        ((EditText) buy.findViewById(R.id.amount_et)).setText("100");
        buy.findViewById(R.id.trade_ok_btn).performClick();
        idle();
        // The confirmation names the market order type chosen by that spinner entry.
        assertTrue(String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("委托方式：最优五档即时成交剩余撤销"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitDialog("委托提交成功！ 委托号：1");
        // The order records 35.06 as its price although no price was typed.
        assertEquals("[1|10001|600036|1|35.06|100|8|100|35.06]", server.getOrders().toString());
    }

    @Test
    public void aMarketSellTakesTheHeldSharesAtTheLastPrice() throws Exception {
        StockTabActivityDriver tabs = new StockTabActivityDriver(openStockTabs());
        driver.tap("市价买卖");
        idle();
        driver.tap(tabs.page(5).getWindow().getDecorView(), "市价卖出");
        assertTrue(driver.current instanceof StockMarketSellActivity);
        StockMarketSellActivity sell = (StockMarketSellActivity) driver.current;
        ((EditText) sell.findViewById(R.id.code_et)).setText("600000");
        awaitText((TextView) sell.findViewById(R.id.name_et), "浦发银行");
        ((Spinner) sell.findViewById(R.id.entrustPropSpinner)).setSelection(1);
        // The sellable amount of 1000 appears only once the stock name and the spinner choice are
        // in place.
        awaitText((TextView) sell.findViewById(R.id.enableamouunt_tv), "1000");
        ((EditText) sell.findViewById(R.id.amount_et)).setText("300");
        sell.findViewById(R.id.trade_ok_btn).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitDialog("委托提交成功！ 委托号：1");
        // The 300 shares fill at 10.62, the same price as the limit sell above.
        assertEquals("[1|10001|600000|2|10.62|300|8|300|10.62]", server.getOrders().toString());
    }

    @Test
    public void anExpiredRiskEvaluationAsksBeforeABuyOfTheOtherFunctions() throws Exception {
        // A build whose trade menu offers the evaluation (适当性管理; this app ships no page for it) asks first.
        ((java.util.List<com.wellebex.winner.model.menu.TradeMenuItem>) org.robolectric.util.ReflectionHelpers.getField(
                com.wellebex.winner.application.base.WinnerApplication.getInstance().getMenuConfig(), "items"))
                .add(new com.wellebex.winner.model.menu.TradeMenuItem("1-21-4-27", "适当性管理", "1-21", "main_function", "", ""));
        // Account 10002 is used here, for which the expiry dialog is expected.
        StockTabActivityDriver tabs = new StockTabActivityDriver(openStockTabs("10002"));
        driver.tap("市价买卖");
        idle();
        driver.tap(tabs.page(5).getWindow().getDecorView(), "市价买入");
        awaitDialog("您的风险承受能力评测已经过期，请重新评测！");
        // The dialog appears before any buy screen starts, so the tabs are still in front.
        assertEquals(tabs.activity, driver.current);
        // The negative button skips the evaluation and carries on to the market buy.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        driver.follow();
        assertTrue(driver.current instanceof StockMarketBuyActivity);
    }

    @Test
    public void bankTransfersAskTheirPasswordsAndMoveTheMoney() throws Exception {
        openTradeMenu("10001");
        driver.tap("银证转账");
        assertTrue(driver.current instanceof BankSecuritiesActivity);
        BankSecuritiesActivity bank = (BankSecuritiesActivity) driver.current;
        assertEquals("工商银行", awaitPart("工商银行"));
        // The available funds start at 100000.00 before the transfer.
        awaitText((TextView) bank.findViewById(R.id.enable_balance), "100000.00");
        ((EditText) bank.findViewById(R.id.balance)).setText("1000");
        driver.tap("转账");
        // The check on the empty bank password shows a toast, not a dialog, and sends nothing.
        assertEquals("银行密码不能为空！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) bank.findViewById(R.id.bankpwd)).setText("888888");
        driver.tap("转账");
        awaitDialog("转账委托成功，请查询流水！");
        // 100000 + 1000 = 101000 in funds, and the bank side drops by the same 1000 to 49000.
        assertEquals(101000, server.getFunds("10001"), 0.001);
        assertEquals(49000, server.getBankBalance("10001", "1"), 0.001);
        awaitText((TextView) bank.findViewById(R.id.enable_balance), "101000.00");

        // Switches the direction to securities-to-bank; the securities password is checked instead
        // of the bank password.
        driver.tap("证券转银行");
        ((EditText) bank.findViewById(R.id.balance)).setText("500");
        ((EditText) bank.findViewById(R.id.securitiespwd)).setText("000000");
        driver.tap("转账");
        // The wrong password is refused and the funds stay 101000; the amount is typed again
        // before the retry.
        awaitDialog("密码错误");
        ((EditText) bank.findViewById(R.id.balance)).setText("500");
        ((EditText) bank.findViewById(R.id.securitiespwd)).setText("111111");
        driver.tap("转账");
        awaitDialog("转账委托成功，请查询流水！");
        // 101000 − 500 = 100500.
        assertEquals(100500, server.getFunds("10001"), 0.001);
    }

    @Test
    public void multiBankTransfersAreCheckedAndMoveMoneyBetweenTheBanksFundAccounts() throws Exception {
        openTradeMenu("10001");
        driver.tap("多银行转账");
        com.wellebex.winner.application.hsactivity.trade.multibank.MultiBankMasterSlaveActivity multi =
                (com.wellebex.winner.application.hsactivity.trade.multibank.MultiBankMasterSlaveActivity) driver.current;
        assertEquals("工商银行 10001（主）", awaitPart("（主）"));
        // The receiving fund account shows 5000.00 and the paying one 100000.00.
        awaitText((TextView) multi.findViewById(R.id.in_enable_balance), "5000.00");
        assertEquals("100000.00", ((TextView) multi.findViewById(R.id.out_enable_balance)).getText().toString());
        Spinner target = (Spinner) multi.findViewById(R.id.inAccountSpinner);
        // Entry 0 is the same account as the paying side, so the transfer is refused.
        target.setSelection(0);
        idle();
        driver.tap("转账");
        awaitDialog("转账账户不能是同一个");
        target.setSelection(1);
        idle();
        // Each pair is an amount and its expected refusal: empty, malformed, zero, below 0.01, and
        // more than the 100000 available.
        String[][] refused = {{"", "转账金额不能为空"}, {"1.2.3", "转账金额非法"}, {"000", "转账金额不能小于0.01元"},
                {"0.009", "转账金额不能小于0.01元"}, {"200000", "可用资金不足"}};
        for (String[] amountAndMessage : refused) {
            ((EditText) multi.findViewById(R.id.balance)).setText(amountAndMessage[0]);
            driver.tap("转账");
            awaitDialog(amountAndMessage[1]);
        }
        ((EditText) multi.findViewById(R.id.balance)).setText("1000");
        driver.tap("转账");
        awaitDialog("转账成功！");
        assertEquals(99000, server.getFunds("10001"), 0.001);
        // 100000 − 1000 = 99000 on account 10001 and 5000 + 1000 = 6000 on 10011.
        assertEquals(6000, server.getFunds("10011"), 0.001);
        awaitText((TextView) multi.findViewById(R.id.in_enable_balance), "6000.00");
    }

    @Test
    public void multiBankTransferOfAnAccountWithOneBankStopsAtTheFormsCheck() throws Exception {
        openTradeMenu("10002");
        driver.tap("多银行转账");
        idle();
        driver.tap("转账");
        // With only one bank, the target spinner has no other account, so the same-account check
        // refuses the tap.
        awaitDialog("转账账户不能是同一个");
    }

    /** The pages of the stock tabs. */
    private final class StockTabActivityDriver {
        /**
         * The tab container that the page lookups read from.
         */
        final com.wellebex.winner.application.hsactivity.trade.newstock.StockTabActivity activity;

        StockTabActivityDriver(com.wellebex.winner.application.hsactivity.trade.newstock.StockTabActivity activity) {
            this.activity = activity;
        }

        void show(int index) throws Exception {
            // The index follows the order of the tab labels, from 0 for "持仓" to 5 for "市价买卖".
            driver.tap(new String[] {"持仓", "买入", "卖出", "撤单", "查询", "市价买卖"}[index]);
            idle();
        }

        android.app.Activity page(int index) {
            // Reads the container's private "activityManager" field by reflection to reach the
            // embedded pages.
            android.app.LocalActivityManager manager = org.robolectric.util.ReflectionHelpers.getField(activity, "activityManager");
            // Pages are keyed by a letter from 'A': index 1 gives "B" and 4 gives "E".
            return manager.getActivity(String.valueOf((char) ('A' + index)));
        }
    }
}
