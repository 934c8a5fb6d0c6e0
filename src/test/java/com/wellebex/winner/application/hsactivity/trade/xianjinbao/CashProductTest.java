/*
 * Exercises the cash-product screens of account 10001: quick withdrawal, the shares-and-profit and
 * profit-history lists, the reserve setting and booked withdrawals. open walks from the trade menu
 * to the product menu only once per test, stores that activity in menu, and resets driver.current
 * to it before each entry, so successive open calls in one test all start from the same menu. The
 * helpers idle the main looper in 20 ms steps for at most 250 rounds; await returns the last text
 * and leaves the check to the caller, while awaitText, dialog and awaitToast fail on their own.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.AppDriver;
import com.wellebex.winner.StandInTest;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeLoginTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cash product 000003 (现金宝, "1-21-17") of account 10001: 20000 shares, a withdrawal reserved on 20261221. */
@RunWith(RobolectricTestRunner.class)
public class CashProductTest extends StandInTest {
    private Activity menu;

    /** From the trade login to the menu's "现金宝" (under "更多"), then its entry. */
    private Activity open(String entry) throws Exception {
        // Only the first call in a test starts the app; TradeLoginTest's helpers are used before
        // each tap on a menu label.
        if (driver == null) {
            driver = AppDriver.startInTradeMenu("10001");
            TradeLoginTest.moreUntil(driver, "现金宝");
            driver.tap("现金宝");
            menu = driver.current;
        }
        // Without this reset, a second open would look for its entry on whatever page the previous
        // entry left as current.
        driver.current = menu;
        TradeLoginTest.swipeUntil(driver, entry);
        driver.tap(entry);
        return driver.current;
    }

    /**
     * Waits for an exact match rather than a substring and returns the view's text even when it
     * never matched.
     */
    private String await(Activity page, int id, String text) throws Exception {
        TextView view = (TextView) page.findViewById(id);
        for (int i = 0; i < 250 && !text.equals(view.getText().toString()); i++) {
            idle();
            Thread.sleep(20);
        }
        return view.getText().toString();
    }

    private void awaitText(String part) throws Exception {
        for (int i = 0; i < 250 && !driver.texts().toString().contains(part); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(driver.texts().toString(), driver.texts().toString().contains(part));
    }

    /** Waits for a dialog other than the progress that shows the message. */
    private AlertDialog dialog(String message) throws Exception {
        // The message must match exactly, so a progress dialog with another message is passed
        // over; after 250 rounds the failure carries the latest message.
        for (int i = 0; i < 250; i++) {
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && message.equals(String.valueOf(shadowOf(dialog).getMessage()))) {
                return dialog;
            }
            idle();
            Thread.sleep(20);
        }
        throw new AssertionError(String.valueOf(shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
    }

    private void awaitToast(String text) throws Exception {
        for (int i = 0; i < 250 && !ShadowToast.showedToast(text); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast(text));
        // Clearing the toasts keeps a later awaitToast for the same text from being satisfied by
        // this one, since showedToast checks every toast shown.
        ShadowToast.reset();
    }

    @Test
    public void cashIsTakenAtOnceAndTheSharesAndProfitListed() throws Exception {
        Activity take = open("快速取现");
        ((EditText) take.findViewById(R.id.cash_code)).setText("000003");
        assertEquals("现金宝", await(take, R.id.cash_name, "现金宝"));
        assertEquals("20000.00", await(take, R.id.cash_enable_take, "20000.00"));
        ((EditText) take.findViewById(R.id.cash_realtime_take)).setText("30000");
        take.findViewById(R.id.ok_btn).performClick();
        dialog("是否取现?").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitToast("可取份额不足");
        ((EditText) take.findViewById(R.id.cash_realtime_take)).setText("5000");
        take.findViewById(R.id.ok_btn).performClick();
        dialog("是否取现?").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After 5000 is taken, the server's funds for 10001 must read 105000.
        dialog("委托成功,委托号：1");
        assertEquals(105000, server.getFunds("10001"), 0.001);
        ((EditText) take.findViewById(R.id.cash_code)).setText("000001");
        awaitToast("找不到此产品代码!");

        open("份额及收益");
        // 20000 − 5000 leaves 15000.00 shares, and no other product may appear in the list.
        awaitText("15000.00");
        assertTrue(driver.texts().toString(), !driver.texts().toString().contains("华夏成长"));

        Activity history = open("历史收益");
        ((TextView) history.findViewById(R.id.trade_startdate)).setText("20261215");
        ((TextView) history.findViewById(R.id.trade_enddate)).setText("20261231");
        history.findViewById(R.id.filter_query_btn).performClick();
        // The loop ends only when 2.38 is shown and 2.41 is gone, so a row outside the chosen
        // range still on screen keeps it waiting.
        for (int i = 0; i < 250 && (driver.texts().toString().contains("2.41") || !driver.texts().toString().contains("2.38")); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(driver.texts().toString(), driver.texts().toString().contains("2.38") && !driver.texts().toString().contains("2.41"));
    }

    @Test
    public void aReserveIsSetLongTermOrUntilADay() throws Exception {
        Activity reserve = open("保留额度设置");
        // No reserve is set when the page opens.
        assertEquals("0.00", await(reserve, R.id.tv_xyzjbled, "0.00"));
        reserve.findViewById(R.id.et_qixian).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so month 0 is written as 01 in the field's yyyyMMdd
        // text.
        picker.updateDate(2027, 0, 15);
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("20270115", ((TextView) reserve.findViewById(R.id.et_qixian)).getText().toString());
        ((EditText) reserve.findViewById(R.id.et_funds_reserve_position)).setText("1000");
        reserve.findViewById(R.id.btn_sheding).performClick();
        // The confirmation joins term and amount with CRLF and echoes the amount as typed, while
        // tv_xyzjbled shows it with two decimals.
        dialog("期限：20270115\r\n保留金额：1000").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        dialog("设置成功");
        assertEquals("1000.00", await(reserve, R.id.tv_xyzjbled, "1000.00"));

        ((android.widget.CheckBox) reserve.findViewById(R.id.cb_changqiyouxiao)).setChecked(true);
        assertTrue(!reserve.findViewById(R.id.et_qixian).isEnabled());
        ((EditText) reserve.findViewById(R.id.et_funds_reserve_position)).setText("2500.5");
        reserve.findViewById(R.id.btn_sheding).performClick();
        dialog("期限：长期有效\r\n\r\n保留金额：2500.5").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("2500.50", await(reserve, R.id.tv_xyzjbled, "2500.50"));
    }

    @Test
    public void withdrawalsAreReservedChangedAndCancelled() throws Exception {
        Activity bookings = open("预约取款");
        // The list starts with one booking, whose day is awaited before anything is added.
        awaitText("20261221");
        ListView list = (ListView) bookings.findViewById(R.id.listView1);
        // A refused reservation (no amount) says the server's reason, not success; then one of 2000 on a free day.
        for (String amount : new String[] {"", "2000"}) {
            // Each round opens the add dialog and waits for its day spinner to fill with three
            // days.
            bookings.findViewById(R.id.btn_reservew_withdraw).performClick();
            AlertDialog add = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            Spinner days = (Spinner) add.findViewById(R.id.sp_reserve_withdraw_day);
            for (int i = 0; i < 250 && days.getCount() < 3; i++) {
                idle();
                Thread.sleep(20);
            }
            assertEquals(3, days.getCount());
            // Moves the selection off the day already booked; i starts at 0, so the loop stops at
            // the first other day.
            for (int i = 0; days.getSelectedItem().equals("20261221"); i++) {
                days.setSelection(i);
            }
            ((EditText) add.findViewById(R.id.et_reserve_withdraw_money_amount)).setText(amount);
            add.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            awaitToast(amount.isEmpty() ? "取款金额有误" : "提交成功");
        }
        for (int i = 0; i < 250 && list.getCount() < 2; i++) {
            idle();
            Thread.sleep(20);
        }
        // The refused booking added nothing, so the list now holds the first booking and the 2000
        // one.
        assertEquals(2, list.getCount());

        // getView builds a fresh row 0 with no convertView; its change dialog's view is a single
        // EditText for the new amount.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_change).performClick();
        AlertDialog change = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(change).getView()).setText("1500");
        change.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitToast("提交成功");
        awaitText("1500.00");

        // Row 0 is the booking that was there first: cancelling it takes its day off the screen
        // and leaves one row.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_cancel).performClick();
        dialog("是否取消此预约?").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitToast("提交成功");
        for (int i = 0; i < 250 && list.getCount() > 1; i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(1, list.getCount());
        assertTrue(!driver.texts().toString().contains("20261221"));

        // With the last one cancelled a new reservation is still offered the product's days.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_cancel).performClick();
        // This cancel empties the list; no toast is awaited, only the count reaching zero.
        dialog("是否取消此预约?").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 250 && list.getCount() > 0; i++) {
            idle();
            Thread.sleep(20);
        }
        bookings.findViewById(R.id.btn_reservew_withdraw).performClick();
        Spinner days = (Spinner) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.sp_reserve_withdraw_day);
        for (int i = 0; i < 250 && days.getCount() < 3; i++) {
            idle();
            Thread.sleep(20);
        }
        // Even with no bookings left, the spinner still offers the same three days.
        assertEquals(3, days.getCount());
    }
}
