/*
 * Drives the margin trading menu for account 30001 under Robolectric, from the splash screen
 * through the home screen's trade login. It checks the credit queries, order forms, collateral
 * transfers and repayments against the orders and funds the inherited server records. Each test
 * calls login first, which stores the menu activity in menu; open brings that menu back before
 * every entry. Tests that need a config value put it before login. Polling loops idle and sleep 20
 * ms up to 250 times, about five seconds.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.AppDriver;
import com.wellebex.winner.StandInTest;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeLoginTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The margin menu ("1-21-9") of a margin account's login, and its credit queries, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MarginTest extends StandInTest {
    /**
     * Set by login; open depends on it, so login comes first in every test.
     */
    private MarginTradeActivity menu;

    /** From the home's trade login of the margin account 30001 to its menu. */
    private void login() throws Exception {
        // Starts at the splash screen and allows 15 s to reach the home screen.
        driver = AppDriver.start(SplashActivity.class, null);
        driver.runUntil(HomeConfigActivity.class, 15000);
        driver.tap("登录交易");
        LoginActivity login = (LoginActivity) driver.runUntil(LoginActivity.class, 5000);
        ((Spinner) login.findViewById(R.id.tradetypespinner)).setSelection(1);
        idle();
        ((EditText) login.findViewById(R.id.accountedit)).setText("30001");
        ((EditText) login.findViewById(R.id.password)).setText("111111");
        driver.tap("登录");
        // runUntil is called with a 20 ms bound in a loop, so the login may take about five
        // seconds while the type is checked each round.
        for (int i = 0; i < 250 && !(driver.current instanceof MarginTradeActivity); i++) {
            driver.runUntil(MarginTradeActivity.class, 20);
            Thread.sleep(20);
        }
        menu = (MarginTradeActivity) driver.current;
    }

    /** The menu's entry (on the menu's page that shows it) and what its screen comes to show. */
    private void open(String entry, String part) throws Exception {
        // Every entry starts from the menu, so the previous screen never changes where swipeUntil
        // begins.
        driver.current = menu;
        TradeLoginTest.swipeUntil(driver, entry);
        driver.tap(entry);
        for (int i = 0; i < 250 && !driver.texts().toString().contains(part); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(entry + ": " + driver.texts(), driver.texts().toString().contains(part));
    }

    @Test
    public void theMenuLoadsTheCreditAndItsQueriesShowTheAccountsCredit() throws Exception {
        login();
        // The menu loads the session's credit assets asynchronously; once they are in, the
        // guarantee stocks must be loaded as well.
        for (int i = 0; i < 250 && WinnerApplication.getInstance().getTradeManager().getCurrentSession().getCreditAssets() == null; i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(WinnerApplication.getInstance().getTradeManager().getCurrentSession().getGuaranteeStocks() != null);
        // Each query is checked only for one value on its screen, such as the financing debt
        // 11500.00 or the 488500.00 available financing.
        open("持仓", "平安银行");
        open("未了结合约", "平安银行");
        open("已了结合约", "万科A");
        open("融资负债明细", "11500.00");
        open("融券负债", "浦发银行");
        open("授信额度", "融资可用：488500.00");
        open("融资融券利率", "8.35");
        open("融资标的", "浦发银行");
        open("信用合同", "XY30001");
        open("综合信息", "11500.00");
        open("查询资金", "50000.00");
    }

    @Test
    public void aCollateralBuyAndSellAreTakenAtTheCreditCounter() throws Exception {
        login();
        open("担保品买入", "委托买入");
        MarginStockBuyActivity buy = (MarginStockBuyActivity) driver.current;
        ((EditText) buy.findViewById(R.id.code_et)).setText("600000");
        // The price is typed only after the name shows the stock was found.
        for (int i = 0; i < 250 && !"浦发银行".equals(((android.widget.TextView) buy.findViewById(R.id.name_et)).getText().toString()); i++) {
            idle();
            Thread.sleep(20);
        }
        ((EditText) buy.findViewById(R.id.price_et)).setText("10.62");
        ((EditText) buy.findViewById(R.id.amount_et)).setText("100");
        buy.findViewById(R.id.trade_ok_btn).performClick();
        // The order list is compared as text; waiting for "30001|600000" waits for this account's
        // order on that code.
        for (int i = 0; i < 250 && !server.getOrders().toString().contains("30001|600000"); i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("[1|30001|600000|1|10.62|100|8|100|10.62]", server.getOrders().toString());

        open("担保品卖出", "委托卖出");
        MarginStockSellActivity sell = (MarginStockSellActivity) driver.current;
        ((EditText) sell.findViewById(R.id.code_et)).setText("000001");
        ((EditText) sell.findViewById(R.id.price_et)).setText("11.80");
        // The sellable 500 for 000001 shows once code and price are in; the sale of 200 passes a
        // confirmation dialog and becomes the second order.
        for (int i = 0; i < 250 && !"500".equals(((android.widget.TextView) sell.findViewById(R.id.enableamouunt_tv)).getText().toString()); i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("500", ((android.widget.TextView) sell.findViewById(R.id.enableamouunt_tv)).getText().toString());
        ((EditText) sell.findViewById(R.id.amount_et)).setText("200");
        sell.findViewById(R.id.trade_ok_btn).performClick();
        android.app.AlertDialog confirm = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 250 && server.getOrders().size() < 2; i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("2|30001|000001|2|11.80|200|8|200|11.95", server.getOrders().get(1));
    }

    @Test
    public void aNewStockIsSubscribedAtItsIssuePrice() throws Exception {
        login();
        open("新股配售", "沪新股");
        MarginNewStockRationActivity ration = (MarginNewStockRationActivity) driver.current;
        ((EditText) ration.findViewById(R.id.code_et)).setText("732199");
        // 732199 gives 12000 enable; the order of 1000 is the only one.
        assertEquals("12000", waitFor(ration, R.id.enableamouunt_tv, "12000"));
        ((EditText) ration.findViewById(R.id.amount_et)).setText("1000");
        ration.findViewById(R.id.trade_ok_btn).performClick();
        for (int i = 0; i < 250 && server.getOrders().isEmpty(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("[1|30001|732199|1|8.80|1000|2|0|]", server.getOrders().toString());
    }

    /** The code typed into the order form in front, until the stock is found, and the price. */
    private void fill(android.app.Activity form, String price) throws Exception {
        ((EditText) form.findViewById(R.id.code_et)).setText("600000");
        // The price is filled only after the name shows the lookup finished.
        for (int i = 0; i < 250 && !"浦发银行".equals(((android.widget.TextView) form.findViewById(R.id.name_et)).getText().toString()); i++) {
            idle();
            Thread.sleep(20);
        }
        ((EditText) form.findViewById(R.id.price_et)).setText(price);
    }

    @Test
    public void aFinancingBuyAndAShortSaleOpenTheirContractsWithinTheLimits() throws Exception {
        login();
        open("融资买入", "融资买入");
        MarginRZMRActivity buy = (MarginRZMRActivity) driver.current;
        fill(buy, "10.62");
        // 45900 is the amount shown for a financing buy at 10.62.
        for (int i = 0; i < 250 && !"45900".equals(((android.widget.TextView) buy.findViewById(R.id.enableamouunt_tv)).getText().toString()); i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("45900", ((android.widget.TextView) buy.findViewById(R.id.enableamouunt_tv)).getText().toString());
        ((EditText) buy.findViewById(R.id.amount_et)).setText("100");
        buy.findViewById(R.id.trade_ok_btn).performClick();
        for (int i = 0; i < 250 && server.getOrders().isEmpty(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("[1|30001|600000|1|10.62|100|8|100|10.62]", server.getOrders().toString());

        open("融券卖出", "融券卖出");
        MarginRQMCActivity sell = (MarginRQMCActivity) driver.current;
        fill(sell, "10.50");
        // 18500 is the amount shown for a short sale at 10.50.
        for (int i = 0; i < 250 && !"18500".equals(((android.widget.TextView) sell.findViewById(R.id.enableamouunt_tv)).getText().toString()); i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("18500", ((android.widget.TextView) sell.findViewById(R.id.enableamouunt_tv)).getText().toString());
        ((EditText) sell.findViewById(R.id.amount_et)).setText("200");
        sell.findViewById(R.id.trade_ok_btn).performClick();
        for (int i = 0; i < 250 && server.getOrders().size() < 2; i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("2|30001|600000|2|10.50|200|8|200|10.50", server.getOrders().get(1));
        // The short debt then shows 700; the newline keeps a longer number ending in 700, such as
        // 1700, from matching.
        open("融券负债", "\n700");
        // Today's contracts are those of the market's day (GMT+8), the day the stand-in dates them whatever the hour.
        open("当日合约", "浦发银行");
    }

    /** Runs until the text view of the screen in front shows the text. */
    private String waitFor(android.app.Activity form, int id, String text) throws Exception {
        // Looks the view up each round and returns its final text, so assertEquals shows the
        // actual value.
        for (int i = 0; i < 250 && !text.equals(((android.widget.TextView) form.findViewById(id)).getText().toString()); i++) {
            idle();
            Thread.sleep(20);
        }
        return ((android.widget.TextView) form.findViewById(id)).getText().toString();
    }

    @Test
    public void aBuyToReturnAndAReturnOfHeldStockLowerTheShortSaleDebt() throws Exception {
        // Put before login() so it is in place before any margin screen opens.
        WinnerApplication.getInstance().getParamConfig().putString("margin_options", "0,0,1,1");
        login();
        open("买券还券", "浦发银行");
        MarginMQHQActivity buy = (MarginMQHQActivity) driver.current;
        fill(buy, "10.50");
        // 500 is needed to return and 500 can be bought to return; 200 are bought.
        assertEquals("500", waitFor(buy, R.id.needlamount, "500"));
        assertEquals("500", waitFor(buy, R.id.enableamouunt_tv, "500"));
        ((EditText) buy.findViewById(R.id.amount_et)).setText("200");
        buy.findViewById(R.id.trade_ok_btn).performClick();
        for (int i = 0; i < 250 && server.getOrders().isEmpty(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("[1|30001|600000|1|10.50|200|8|200|10.50]", server.getOrders().toString());

        open("现券还券", "浦发银行");
        MarginXQHQActivity back = (MarginXQHQActivity) driver.current;
        ((Spinner) back.findViewById(R.id.repayment_sp)).setSelection(1);
        assertEquals("300", waitFor(back, R.id.needlamount, "300"));
        assertEquals("20261205600000", ((Spinner) back.findViewById(R.id.contract_no_sp)).getSelectedItem());
        assertEquals("300", waitFor(back, R.id.enableamouunt_tv, "300"));
        ((EditText) back.findViewById(R.id.amount_et)).setText("100");
        back.findViewById(R.id.trade_ok_btn).performClick();
        for (int i = 0; i < 250 && server.getOrders().size() < 2; i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("2|30001|600000|2|10.62|100|8|100|10.62", server.getOrders().get(1));
        // 500 − 200 − 100 = 200 left on the short debt.
        open("融券负债", "\n200");
    }

    /** Runs until the latest dialog says the text; what it says. */
    private String waitForDialog(String text) throws Exception {
        // A missing dialog reads as ""; the last message seen is returned even without a match.
        String said = "";
        for (int i = 0; i < 250 && !said.contains(text); i++) {
            idle();
            Thread.sleep(20);
            android.app.Dialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            said = dialog == null ? "" : String.valueOf(org.robolectric.Shadows.shadowOf((android.app.AlertDialog) dialog).getMessage());
        }
        return said;
    }

    /** The transfer screen of the menu's entry: the stock typed, its enable amount, and the amount moved. */
    private void transfer(String entry, String enable, String amount) throws Exception {
        // Types 600000, waits for its name, checks the enable amount and submits; the caller waits
        // for the resulting dialog or toast.
        open(entry, "浦发银行");
        ((EditText) driver.current.findViewById(R.id.code_et)).setText("600000");
        waitFor(driver.current, R.id.name_tv, "浦发银行");
        assertEquals(enable, waitFor(driver.current, R.id.enableamouunt_tv, enable));
        ((EditText) driver.current.findViewById(R.id.buy_sell_amount)).setText(amount);
        driver.current.findViewById(R.id.ok_button).performClick();
    }

    @Test
    public void collateralMovesBetweenTheOrdinaryAndTheCreditAccount() throws Exception {
        login();
        open("担保品转入", "浦发银行");
        ((EditText) driver.current.findViewById(R.id.code_et)).setText("000002");
        // 000002 is refused by a dialog as soon as its code is typed.
        assertEquals("该股票不具备担保资格!", waitForDialog("该股票不具备担保资格!"));
        transfer("担保品转入", "1000.00", "300");
        assertEquals("担保品提交成功!\n委托编号:1", waitForDialog("担保品提交成功"));
        transfer("担保品转出", "600.00", "100");
        assertEquals("担保品返还成功!\n委托编号:2", waitForDialog("担保品返还成功"));
        // After 300 in and 100 out, 1000.00 − 300 + 100 = 800.00 can come in; 900 exceeds it and a
        // toast refuses it.
        transfer("担保品转入", "800.00", "900");
        for (int i = 0; i < 250 && !"可转入数量不足".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("可转入数量不足", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collateralComesInFromAnotherSystemsAccount() throws Exception {
        // With margin_guarantee_submit at 3 the entry opens DanBWDActivity, which shows the
        // ordinary account's stock and fund accounts.
        WinnerApplication.getInstance().getParamConfig().putString("margin_guarantee_submit", "3");
        login();
        open("担保品转入", "担保品转入");
        DanBWDActivity in = (DanBWDActivity) driver.current;
        ((EditText) in.findViewById(R.id.code_et)).setText("600000");
        assertEquals("1000", waitFor(in, R.id.enableamouunt_tv, "1000"));
        assertEquals("沪A-A000010001", ((android.widget.TextView) in.findViewById(R.id.com_stock_account)).getText().toString());
        assertEquals("10001", ((android.widget.TextView) in.findViewById(R.id.com_fund_account)).getText().toString());
        ((EditText) in.findViewById(R.id.buy_sell_amount)).setText("200");
        in.findViewById(R.id.ok_button).performClick();
        assertEquals("担保品提交成功!\n委托编号:1", waitForDialog("担保品提交成功"));
    }

    @Test
    public void aCashRepaymentLowersTheFinancingDebt() throws Exception {
        login();
        open("现金还款", "11500.00");
        XianJinHaiKuanActivity repay = (XianJinHaiKuanActivity) driver.current;
        driver.tap("还款");
        // An empty amount is refused with a toast, read at once.
        assertEquals("还款金额不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        repay.amountEdit.setText("1500");
        driver.tap("还款");
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // Repaying 1500 lowers the shown debt from 11500.00 to 10000.00 and the funds from 50000
        // to 48500.
        for (int i = 0; i < 250 && !"10000.00".equals(repay.repayView.getText().toString()); i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("10000.00", repay.repayView.getText().toString());
        assertEquals(50000 - 1500, server.getFunds("30001"), 0.001);
    }
}
