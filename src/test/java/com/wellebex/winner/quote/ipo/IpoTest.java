/*
 * Drives the new-share screens of account 10001 from the trade menu: the calendar with a
 * subscription from a row's details, subscribing to several at once, today's list with its row
 * popup, and giving up part of an allotment. Each test starts the app itself; awaitToast and
 * awaitText idle the main looper in 20 ms steps for at most 250 rounds and then assert. Orders
 * reaching the server are checked through server.getOrders, whose entries print as pipe-separated
 * fields.
 */
package com.wellebex.winner.quote.ipo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.AppDriver;
import com.wellebex.winner.StandInTest;
import com.wellebex.winner.application.base.WinnerApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


/** The new shares' menu, the allotments and giving them up, against the stand-in's trade counter. */
@RunWith(RobolectricTestRunner.class)
public class IpoTest extends StandInTest {
    private void awaitToast(String text) throws Exception {
        // Only the most recent toast is compared and toasts are never reset here, so an earlier
        // identical toast still counts.
        for (int i = 0; i < 250 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** From the trade menu's "新股申购" to the allotments, listed with their totals. */
    private IPOLuckyQueryActivity openAllotments() throws Exception {
        // Starts a new driver on every call, unlike a helper that reuses one.
        driver = AppDriver.startInTradeMenu("10001");
        driver.tap("新股申购");
        assertTrue(driver.current instanceof IPOMainActivity);
        assertTrue(driver.texts().containsAll(java.util.Arrays.asList("中签缴款", "中签查询")));
        driver.tap("中签缴款");
        IPOLuckyQueryActivity lucky = (IPOLuckyQueryActivity) driver.current;
        for (int i = 0; i < 250 && lucky.getListView().getChildCount() == 0; i++) {
            idle();
            Thread.sleep(20);
        }
        // The header total reads 1.05万, that is 10500, for the single allotment of 1000 at 10.50.
        assertEquals("1.05万", ((TextView) lucky.findViewById(R.id.trade_lucky_pay)).getText().toString());
        assertEquals("名称/代码", ((TextView) lucky.findViewById(R.id.leftview)).getText().toString());
        return lucky;
    }

    /** Runs until a view of the screen in front shows the text. */
    private void awaitText(String text) throws Exception {
        // contains on the collection compares whole texts, so a view's text must equal text
        // exactly, not merely include it.
        for (int i = 0; i < 250 && !driver.texts().contains(text); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(text + " in " + driver.texts(), driver.texts().contains(text));
    }

    /** The new shares' calendar, its tabs from the info API, and a subscription from a row's details. */
    @Test
    public void theCalendarListsTheNewSharesAndARowIsSubscribedFromItsDetails() throws Exception {
        // The HTTP server takes a free port; the calendar parameter joins two addresses with a
        // comma, the first ending in the token path.
        server.startHttp(0);
        server.setParam("new_stock_calendar_quote_url", server.getHttpAddress() + "/oauth2/token," + server.getHttpAddress());
        driver = AppDriver.startInTradeMenu("10001");
        driver.tap("新股申购");
        driver.tap("新股日历");
        assertTrue(driver.current instanceof IPOCalendarActivity);
        awaitText("沪新股");
        assertTrue(driver.texts().containsAll(java.util.Arrays.asList("深新股", "8.80", "2026-12-17", "12000", "8000")));
        driver.tap("未上市");
        awaitText("未上市股");
        driver.tap("未发行");
        awaitText("待发新股");
        assertTrue(driver.texts().contains("2026-12-22"));
        // Returns to the subscribing tab so the row tapped next comes from that list.
        driver.tap("申购中");

        driver.tap("沪新股");
        driver.follow();
        IPOStockDetailActivity detail = (IPOStockDetailActivity) driver.current;
        awaitText("沪新股(732199)");
        EditText amount = (EditText) detail.findViewById(R.id.amount_et);
        for (int i = 0; i < 250 && !"\u226412000".equals(String.valueOf(amount.getHint())); i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("\u226412000", amount.getHint().toString());
        // 1500 is refused with a toast and 2000 is accepted, each sent through the same confirm
        // dialog.
        String[][] tries = {{"1500", "申购数量须为整数倍且不超过12000"}, {"2000", null}};
        for (String[] amountAndRefusal : tries) {
            amount.setText(amountAndRefusal[0]);
            driver.tap("申购");
            android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            confirm.findViewById(R.id.confirm_btn).performClick();
            if (amountAndRefusal[1] != null) {
                awaitToast(amountAndRefusal[1]);
            }
        }
        for (int i = 0; i < 250 && !(ShadowAlertDialog.getLatestAlertDialog() != null && "委托提交成功！ 委托号：1".equals(
                String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))); i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("委托提交成功！ 委托号：1", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Only the 2000 order reaches the server, with order number 1; the refused 1500 left no
        // entry.
        assertEquals("[1|10001|732199|1|8.80|2000|2|0|]", server.getOrders().toString());
    }

    @Test
    public void severalNewSharesAreSubscribedAtOnceEachWithItsResult() throws Exception {
        driver = AppDriver.startInTradeMenu("10001");
        driver.tap("新股申购");
        driver.tap("今日新股");
        awaitText("沪新股\n732199");
        driver.tap("一键申购");
        driver.follow();
        PurchaseAllActivity all = (PurchaseAllActivity) driver.current;
        awaitText("沪新股");
        driver.tap("申购");
        // Tapping 申购 with no code chosen is refused at once with a toast.
        assertEquals("请选择要申购的代码", ShadowToast.getTextOfLatestToast());
        driver.tap("沪新股");
        driver.tap("深新股");
        android.widget.LinearLayout rows = (android.widget.LinearLayout) all.findViewById(R.id.purchase_more);
        // Child 2 is the row for 732199 and child 0 the row for 002999, whose 700 is refused as
        // shown in the results.
        EditText shanghai = (EditText) rows.getChildAt(2).findViewById(R.id.amount_et);
        for (int i = 0; i < 250 && !"\u226412000".equals(String.valueOf(shanghai.getHint())); i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("\u226412000", shanghai.getHint().toString());
        shanghai.setText("3000");
        ((EditText) rows.getChildAt(0).findViewById(R.id.amount_et)).setText("700");
        driver.tap("申购");
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        // The result lists each chosen code on its own line with its order number or its refusal.
        String results = "732199 委托号：1\n002999委托提交失败！申购数量须为整数倍且不超过8000\n";
        for (int i = 0; i < 250 && !(ShadowAlertDialog.getLatestAlertDialog() != null && results.equals(
                String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))); i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(results, Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Only the accepted 3000 order reaches the server.
        assertEquals("[1|10001|732199|1|8.80|3000|2|0|]", server.getOrders().toString());
    }

    @Test
    public void todaysNewSharesComeFromTheCounterAndARowShowsItsFields() throws Exception {
        driver = AppDriver.startInTradeMenu("10001");
        driver.tap("新股申购");
        driver.tap("今日新股");
        assertTrue(driver.current instanceof IPOCalendarActivity);
        awaitText("沪新股\n732199");
        assertTrue(driver.texts().containsAll(java.util.Arrays.asList("名称/代码", "深新股\n002999", "12.30")));
        driver.tap("沪新股\n732199");
        idle();
        // The row's details open in a PopupWindow, read from the application's latest popup.
        assertTrue(AppDriver.texts(Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .containsAll(java.util.Arrays.asList("申购详情", "名称：沪新股", "代码：732199")));
    }

    @Test
    public void anAllotmentIsGivenUpOnceFromTheNewSharesMenu() throws Exception {
        // With waive_payment set to "1", a tapped allotment shows its operation layout; the last
        // test checks it stays GONE without it.
        WinnerApplication.getInstance().getParamConfig().putString("waive_payment", "1");
        IPOLuckyQueryActivity lucky = openAllotments();
        View row = lucky.getListView().getChildAt(0);
        lucky.getListView().performItemClick(row, 0, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.newstock_operation_layout).getVisibility());
        row.findViewById(R.id.cancel).performClick();
        driver.follow();
        IPOPayActivity pay = (IPOPayActivity) driver.current;
        assertEquals("732188", ((TextView) pay.findViewById(R.id.code_tv)).getText().toString());
        assertEquals("当前中签数量1000", ((EditText) pay.findViewById(R.id.amount_et)).getHint().toString());

        driver.tap("确定");
        assertEquals("委托数量不能为空", ShadowToast.getTextOfLatestToast());
        // The same 300 is given up twice: the first time 1000 − 300 leaves 700 kept, 300 × 10.50 =
        // 3150.00 and 700 × 10.50 = 7350.00; the second time the server refuses.
        for (int i = 0; i < 2; i++) {
            ((EditText) pay.findViewById(R.id.amount_et)).setText("300");
            driver.tap("确定");
            AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("申购代码：732188\n股票名称：申购新股\n放弃数量：300", Shadows.shadowOf(confirm).getMessage());
            confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            awaitToast(i == 0 ? "委托成功,发生金额：3150.00,主动放弃数量:300,中签数量700,中签金额7350.00" : "已放弃过，不能再次放弃");
        }
    }

    @Test
    public void withoutWaivePaymentATappedAllotmentOffersNothing() throws Exception {
        IPOLuckyQueryActivity lucky = openAllotments();
        View row = lucky.getListView().getChildAt(0);
        lucky.getListView().performItemClick(row, 0, 0);
        assertEquals(View.GONE, row.findViewById(R.id.newstock_operation_layout).getVisibility());
    }
}
