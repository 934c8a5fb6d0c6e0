/*
 * Tests stock options of account 40001 in Robolectric: buying to open from the T report, exercise,
 * covered lock and unlock, withdrawals and the day's tables. The results are checked against the
 * server's funds. login starts at the splash, waits for the home config screen, picks the fourth
 * trade type and logs in. It keeps the option home so that open can tap a bottom menu entry from
 * there each time. confirmUntil accepts the latest dialog, then waits for the result as a new
 * dialog or as a toast. The money assertions multiply price by contracts by 10000.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.AppDriver;
import com.wellebex.winner.StandInTest;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Stock options of the option account 40001 (50000.00, 30000 shares of 50ETF free and 10000 locked as covered, five
 * rights of 10000001), from its trade login to the option home "1-21-24" and its bottom menu.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionTest extends StandInTest {
    /**
     * The option home reached by login; every open starts from it.
     */
    private Activity home;

    /** From the home's trade login of the option account ("股票期权") to its home, which shows the positions. */
    private void login() throws Exception {
        driver = AppDriver.start(SplashActivity.class, null);
        driver.runUntil(HomeConfigActivity.class, 15000);
        driver.tap("登录交易");
        LoginActivity login = (LoginActivity) driver.runUntil(LoginActivity.class, 5000);
        ((Spinner) login.findViewById(R.id.tradetypespinner)).setSelection(3);
        idle();
        ((EditText) login.findViewById(R.id.accountedit)).setText("40001");
        ((EditText) login.findViewById(R.id.password)).setText("111111");
        driver.tap("登录");
        // Each round lets runUntil run for 20 ms and then sleeps 20 ms, for up to 250 rounds,
        // until the option home is current.
        for (int i = 0; i < 250 && !(driver.current instanceof OptionTradeActivity); i++) {
            driver.runUntil(OptionTradeActivity.class, 20);
            Thread.sleep(20);
        }
        home = driver.current;
        // The message names the activity reached, so a failed login shows where it stopped.
        assertTrue(String.valueOf(home), home instanceof OptionTradeActivity);
    }

    /** The home's bottom menu entry, until its page shows the text. */
    private Activity open(String entry, String shows) throws Exception {
        // Resetting to home lets the tap find the bottom menu even after another page was opened.
        driver.current = home;
        driver.tap(entry);
        awaitText(shows);
        return driver.current;
    }

    private void awaitText(String part) throws Exception {
        for (int i = 0; i < 250 && !driver.texts().toString().contains(part); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(driver.texts().toString(), driver.texts().toString().contains(part));
    }

    private String await(Activity page, int id, String text) throws Exception {
        TextView view = (TextView) page.findViewById(id);
        for (int i = 0; i < 250 && !text.equals(view.getText().toString()); i++) {
            idle();
            Thread.sleep(20);
        }
        // Returns the text even when the wait ran out, so the caller's assertEquals reports the
        // actual value.
        return view.getText().toString();
    }

    /** Confirms the latest dialog, then waits for a dialog (other than the progress) or a toast that says the text. */
    private void confirmUntil(String text) throws Exception {
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 250; i++) {
            idle();
            Thread.sleep(20);
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            // && binds tighter than ||, so a matching toast is enough on its own, while a dialog
            // counts only when it is not the confirmation just clicked.
            if (dialog != confirm && text.equals(String.valueOf(shadowOf(dialog).getMessage())) || ShadowToast.showedToast(text)) {
                return;
            }
        }
        // The failure shows the expected text, the latest toast and the latest dialog's message.
        throw new AssertionError(text + " / " + ShadowToast.getTextOfLatestToast() + " / "
                + shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void aContractPickedFromTheTReportIsBoughtToOpen() throws Exception {
        login();
        awaitText("50ETF购12月2500");
        Activity entrust = open("期权委托", "买入开仓");
        ((EditText) entrust.findViewById(R.id.trade_code)).setText("510050");
        // The T report rows for 510050 load after the code is typed, and the test waits for them.
        awaitText("20261223");
        awaitText("0.1250");
        ListView legs = (ListView) entrust.findViewById(R.id.trade_treport_list);
        // Two rows are expected in the T report.
        assertEquals(2, legs.getCount());
        View row = legs.getAdapter().getView(0, null, legs);
        // Clicking the call cell of row 0 fills the contract 10000001 and its price 0.1250 into
        // the form.
        row.findViewById(R.id.trade_treport_list_item_c).performClick();
        assertEquals("10000001", ((TextView) entrust.findViewById(R.id.trade_contract)).getText().toString());
        assertEquals("0.1250", await(entrust, R.id.trade_price, "0.1250"));
        ((EditText) entrust.findViewById(R.id.trade_amount)).setText("2");
        driver.tap("买入开仓");
        assertTrue(String.valueOf(shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("50ETF购12月2500"));
        confirmUntil("委托成功. 委托编号:1");
        // 50000 − 0.125 × 2 × 10000 = 47500.
        assertEquals(50000 - 0.125 * 2 * 10000, server.getFunds("40001"), 0.001);

        ((CheckBox) entrust.findViewById(R.id.trade_covered)).setChecked(true);
        // Ticking the covered box changes the order button's label to 备兑开仓.
        assertTrue(driver.texts().contains("备兑开仓"));
        open("当日成交", "50ETF购12月2500");
    }

    /** Waits for the list of the page to have the rows, then taps the row's "撤单" and confirms. */
    private void withdrawRow(Activity page, int row, String said) throws Exception {
        ListView list = AppDriver.findList(page.getWindow().getDecorView());
        // Waits until the list has more rows than the index, so row is in range.
        for (int i = 0; i < 250 && list.getCount() <= row; i++) {
            idle();
            Thread.sleep(20);
        }
        ((com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewIncome) list.getAdapter().getView(row, null, list)).getButton().performClick();
        assertEquals("确定撤单吗？", String.valueOf(shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        confirmUntil(said);
    }

    @Test
    public void aHeldRightIsExercisedThenItsDeclarationWithdrawn() throws Exception {
        login();
        Activity exercise = open("行权", "可行权数量");
        assertEquals("50000.00", await(exercise, R.id.trade_available_funds, "50000.00"));
        ((EditText) exercise.findViewById(R.id.trade_code)).setText("510050");
        // Five rights of 10000001 can be exercised.
        assertEquals("5", await(exercise, R.id.trade_available_buy_amount, "5"));
        assertEquals("50ETF购12月2500", ((TextView) exercise.findViewById(R.id.trade_name)).getText().toString());
        ((EditText) exercise.findViewById(R.id.trade_amount)).setText("1");
        exercise.findViewById(R.id.trade_ok_btn).performClick();
        assertTrue(String.valueOf(shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("10000001-权利方"));
        confirmUntil("委托成功. 委托编号:1");
        // Exercising one right takes 2.5 × 10000 = 25000, leaving 25000.
        assertEquals(50000 - 2.5 * 10000, server.getFunds("40001"), 0.001);

        withdrawRow(open("非交易撤单", "行权"), 0, "撤单委托提交成功！");
        // Withdrawing the declaration gives the 25000 back.
        assertEquals(50000, server.getFunds("40001"), 0.001);
    }

    @Test
    public void theUnderlyingIsLockedAsCoveredAndUnlocked() throws Exception {
        login();
        Activity covered = open("备兑锁定解锁", "可划转数量");
        ((EditText) covered.findViewById(R.id.trade_code)).setText("510050");
        // 30000 shares of 50ETF are free to lock.
        assertEquals("30000", await(covered, R.id.trade_available_buy_amount, "30000"));
        assertEquals("50ETF", ((TextView) covered.findViewById(R.id.trade_name)).getText().toString());
        ((EditText) covered.findViewById(R.id.trade_amount)).setText("40000");
        covered.findViewById(R.id.trade_ok_btn).performClick();
        // 40000 is more than the 30000 free, and the refusal comes after the confirmation.
        confirmUntil("可划转数量不足");
        ((EditText) covered.findViewById(R.id.trade_code)).setText("510050");
        ((EditText) covered.findViewById(R.id.trade_amount)).setText("10000");
        covered.findViewById(R.id.trade_ok_btn).performClick();
        confirmUntil("划转成功. 委托编号:1");
        // The covered holding goes from the 10000 already locked, plus the 10000 just locked, to
        // 20000.
        open("备兑持仓", "20000");

        // open moved driver.current to the holdings page, so it is pointed back at the lock form.
        driver.current = covered;
        ((Spinner) covered.findViewById(R.id.trade_covered_type)).setSelection(1);
        ((EditText) covered.findViewById(R.id.trade_code)).setText("510050");
        // Spinner selection 1 with the code retyped shows 20000 available, the covered holding
        // above.
        assertEquals("20000", await(covered, R.id.trade_available_buy_amount, "20000"));
    }

    @Test
    public void aReportedOrderIsWithdrawnAndTheDaysTablesListTheOrders() throws Exception {
        login();
        Activity entrust = open("期权委托", "买入开仓");
        ((EditText) entrust.findViewById(R.id.trade_code)).setText("510050");
        awaitText("0.0760");
        ListView legs = (ListView) entrust.findViewById(R.id.trade_treport_list);
        // Clicking the put cell of row 1 puts that contract's price, 0.0760, into the form.
        legs.getAdapter().getView(1, null, legs).findViewById(R.id.trade_treport_list_item_p).performClick();
        assertEquals("0.0760", await(entrust, R.id.trade_price, "0.0760"));
        ((EditText) entrust.findViewById(R.id.trade_price)).setText("0.0500");
        ((EditText) entrust.findViewById(R.id.trade_amount)).setText("1");
        driver.tap("买入开仓");
        confirmUntil("委托成功. 委托编号:1");
        // 0.05 × 1 × 10000 = 500 is deducted.
        assertEquals(50000 - 500, server.getFunds("40001"), 0.001);

        open("当日委托", "50ETF沽12月2600");
        // The assets page shows 50000 − 500 = 49500.00.
        open("期权资产", "49500.00");
        open("合约代码", "50ETF沽12月2500");
        withdrawRow(open("期权撤单", "50ETF沽12月2600"), 0, "撤单委托提交成功！");
        // Withdrawing the order gives the 500 back.
        assertEquals(50000, server.getFunds("40001"), 0.001);
        open("区间查询", "10000004");
    }
}
