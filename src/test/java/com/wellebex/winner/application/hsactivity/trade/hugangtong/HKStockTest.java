/*
 * Exercises the Stock Connect screens of account 10003 in Robolectric: holdings, buy, sell,
 * cancel, queries and vote declaration. Each test checks both the UI and the server's funds,
 * orders and declarations. openTab logs in and opens the tab host, and openTabAgain reuses that
 * host. Both return the child activity that the host's LocalActivityManager keeps under the letter
 * 'A' plus the tab index. Replies arrive asynchronously, so the await helpers poll with idle and
 * 20 ms sleeps up to 250 times before asserting.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.AppDriver;
import com.wellebex.winner.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/** Stock Connect ("1-21-39") of an account with a Stock Connect holder, against the stand-in's counter. */
@RunWith(RobolectricTestRunner.class)
public class HKStockTest extends StandInTest {
    /**
     * Set by openTab and read by openTabAgain, so each test must open its first tab through
     * openTab.
     */
    private HKStockTabActivity tabs;

    /** From the trade login to the trade menu's "沪港通", on the tab of the title. */
    private Activity openTab(String title, int index) throws Exception {
        driver = AppDriver.startInTradeMenu("10003");
        driver.tap("沪港通");
        tabs = (HKStockTabActivity) driver.current;
        driver.tap(title);
        idle();
        // The id is 'A' plus the index: 0 gives "A" for holdings, 3 gives "D" for cancel and 5
        // gives "F" for others.
        return tabs.localActivityManager.getActivity(String.valueOf((char) ('A' + index)));
    }

    private void awaitText(TextView view, String text) throws Exception {
        for (int i = 0; i < 250 && !text.equals(view.getText().toString()); i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(text, view.getText().toString());
    }

    private void awaitDialog(String message) throws Exception {
        for (int i = 0; i < 250 && !(ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))); i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(message, String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
    }

    /** Fills the order form with the code, and once the code is found with the price. */
    private void fill(Activity form, String code, String price) throws Exception {
        ((EditText) form.findViewById(R.id.code_et)).setText(code);
        // fill waits for this exact name, so it is only usable with 00700. The price is typed
        // after the lookup has answered.
        awaitText((TextView) form.findViewById(R.id.name_et), "腾讯控股");
        ((EditText) form.findViewById(R.id.price_et)).setText(price);
    }

    @Test
    public void aBuyInWholeLotsIsTakenAndCancelled() throws Exception {
        ListView holdings = AppDriver.findList(openTab("持仓", 0).getWindow().getDecorView());
        for (int i = 0; i < 250 && holdings.getCount() == 0; i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(AppDriver.texts(holdings).toString().contains("腾讯控股"));

        Activity buy = openTabAgain("买入", 1);
        fill(buy, "00700", "380.000");
        // With code and price in, the form shows 500 as the amount and 100 as the shares per lot.
        awaitText((TextView) buy.findViewById(R.id.enableamouunt_tv), "500");
        assertEquals("100", ((TextView) buy.findViewById(R.id.meishougushu)).getText().toString());
        // 150 is not a multiple of the 100 shares per lot and is refused; 200 is two lots and is
        // accepted as order 1.
        for (String amount : new String[] {"150", "200"}) {
            ((EditText) buy.findViewById(R.id.amount_et)).setText(amount);
            buy.findViewById(R.id.trade_ok_btn).performClick();
            awaitDialog("150".equals(amount) ? "买入数量须为每手股数的整数倍" : "委托提交成功！ 委托号：1");
        }
        // The order holds 380 × 200 × 0.912 = 69312.00 of the 200000, where 0.912 is the buy
        // reference rate shown in the queries test.
        assertEquals(200000 - 380 * 200 * 0.912, server.getFunds("10003"), 0.001);

        Activity withdraw = openTabAgain("撤单", 3);
        ListView orders = AppDriver.findList(withdraw.getWindow().getDecorView());
        for (int i = 0; i < 250 && orders.getCount() == 0; i++) {
            idle();
            Thread.sleep(20);
        }
        driver.tap(withdraw.getWindow().getDecorView(), "撤单");
        awaitDialog("确定撤销委托1（腾讯控股）吗？");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Polls while the order list still contains "|2|"; after the cancel is processed, the
        // order reads as asserted below.
        for (int i = 0; i < 250 && server.getOrders().toString().contains("|2|"); i++) {
            idle();
            Thread.sleep(20);
        }
        // The cancelled order still carries 69312.00, which is 380 × 200 × 0.912.
        assertEquals("[1|10003|00700|1|380.0|200|6|0||69312.00]", server.getOrders().toString());
        // Cancelling gives all 69312.00 back to the funds.
        assertEquals(200000, server.getFunds("10003"), 0.001);

        // An order fills once the stock's price crosses it: paid at the reference rate, the holding grows.
        Activity again = openTabAgain("买入", 1);
        fill(again, "00700", "380.000");
        ((EditText) again.findViewById(R.id.amount_et)).setText("100");
        again.findViewById(R.id.trade_ok_btn).performClick();
        awaitDialog("委托提交成功！ 委托号：2");
        // Setting the price to 379.000, below the 380 limit, fills order 2 straight away.
        server.setPrice("00700", "379.000");
        // Filled at 379: 379 × 100 × 0.912 = 34564.80.
        assertEquals("2|10003|00700|1|380.0|100|8|100|379.000|34564.80", server.getOrders().get(1));
        assertEquals(200000 - 34564.80, server.getFunds("10003"), 0.001);
        holdings = AppDriver.findList(openTabAgain("持仓", 0).getWindow().getDecorView());
        // The holding of 500 shares grows by the 100 bought, to 600.
        for (int i = 0; i < 250 && !AppDriver.texts(holdings).toString().contains("600"); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(AppDriver.texts(holdings).toString().contains("600"));
    }

    /**
     * Sets driver.current back to the tab host so that the tab title is found there, without a new
     * login.
     */
    private Activity openTabAgain(String title, int index) throws Exception {
        driver.current = tabs;
        driver.tap(title);
        idle();
        return tabs.localActivityManager.getActivity(String.valueOf((char) ('A' + index)));
    }

    @Test
    public void aSellAboveTheHoldingIsRefused() throws Exception {
        Activity sell = openTab("卖出", 2);
        fill(sell, "00700", "382.000");
        awaitText((TextView) sell.findViewById(R.id.enableamouunt_tv), "500");
        ((EditText) sell.findViewById(R.id.amount_et)).setText("600");
        sell.findViewById(R.id.trade_ok_btn).performClick();
        awaitDialog("可卖数量不足");
        // The refusal leaves no order on the server.
        assertEquals("[]", server.getOrders().toString());
    }

    /** Runs until a text of the screen in front contains the part. */
    private void awaitPart(String part) throws Exception {
        for (int i = 0; i < 250 && !driver.texts().toString().contains(part); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(driver.texts().toString(), driver.texts().toString().contains(part));
    }

    @Test
    public void theQueriesShowTheMoneyAndTheRates() throws Exception {
        Activity query = openTab("查询", 4);
        driver.tap(query.getWindow().getDecorView(), "港股通资金");
        // Tapping the query entry starts a new activity, which becomes driver.current.
        assertTrue(driver.current instanceof HKFundsQueryActivity);
        awaitPart("可用资金：200000.00");
        // driver.current is set back to the host before the second entry is tapped in the query
        // tab's view.
        driver.current = tabs;
        driver.tap(query.getWindow().getDecorView(), "汇率查询");
        assertTrue(driver.current instanceof HKRateQueryActivity);
        awaitPart("买入参考汇率：0.9120");
        // The rates page must not show the raw name money_type.
        assertTrue(!driver.texts().toString().contains("money_type"));
    }

    @Test
    public void aVoteIsDeclaredOnceItsFormIsComplete() throws Exception {
        Activity other = openTab("其他", 5);
        driver.tap(other.getWindow().getDecorView(), "投票申报");
        HKVoteDeclarationActivity vote = (HKVoteDeclarationActivity) driver.current;
        driver.tap("申报");
        // With every field empty, the first check to fail is the one on the stock code.
        assertEquals("证券代码不能为空", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        vote.zhengquanCodeEt.setText("00700");
        vote.announcementIdEt.setText("A1");
        vote.motionIdEt.setText("1");
        vote.prosCountEt.setText("0");
        driver.tap("申报");
        // All counts zero is refused even though the other fields are filled.
        assertEquals("数量不能都为空或零", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        vote.prosCountEt.setText("300");
        driver.tap("申报");
        // A valid form first shows a confirmation, which is accepted here.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitDialog("投票申报已提交！");
        // The declaration is stored with the code, the announcement, the motion, the pros count of
        // 300 and two empty fields.
        assertEquals("[00700|A1|1|300||]", server.getDeclarations().toString());
        // After success the form is cleared, starting with the stock code.
        assertEquals("", vote.zhengquanCodeEt.getText().toString());
    }
}
