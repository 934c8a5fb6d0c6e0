/*
 * Drives the LOF fund entrusts of account 10001 in Robolectric: purchase, redemption, split,
 * merge, transfer, subscription and withdrawal. Each step checks screen values and the server's
 * funds. open logs in once per test, keeps the funds' menu and taps an entry from it. On forms
 * with a code field it also types fund 160105 and waits for its name. submit tells a refusal shown
 * before any confirmation apart from the result after confirming. Shares and money carry over from
 * step to step, so the steps within a test must run in order.
 */
package com.wellebex.winner.application.hsactivity.trade.loffund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.AppDriver;
import com.wellebex.winner.StandInTest;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeLoginTest;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewIncome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** LOF funds of account 10001 (Shenzhen holder 0000010001, 5000 shares of 160105) from the funds' menu "1-21-5". */
@RunWith(RobolectricTestRunner.class)
public class LofFundTest extends StandInTest {
    /**
     * The funds' menu, kept across open calls within one test.
     */
    private Activity menu;

    /** From the trade login to the funds' menu (under "更多"), then its entry, with the fund 160105 typed in. */
    private Activity open(String entry) throws Exception {
        // Logs in only while driver is still null, so later calls in the same test reuse the
        // session and its balances.
        if (driver == null) {
            driver = AppDriver.startInTradeMenu("10001");
            driver.tap("更多");
            driver.tap("场内基金");
            menu = driver.current;
        }
        driver.current = menu;
        // Called before the tap so that the entry can be found on the menu.
        TradeLoginTest.swipeUntil(driver, entry);
        driver.tap(entry);
        Activity form = driver.current;
        // Forms without the code field, such as the withdrawal list, are returned without typing a
        // code.
        if (form.findViewById(R.id.loffund_stockCode_ET) != null) {
            ((EditText) form.findViewById(R.id.loffund_stockCode_ET)).setText("160105");
            assertEquals("南方积配", await(form, R.id.loffund_stockName_TV, "南方积配"));
        }
        return form;
    }

    /**
     * Returns the text even when the wait ran out, so the caller's assertEquals shows the actual
     * value.
     */
    private String await(Activity page, int id, String text) throws Exception {
        TextView view = (TextView) page.findViewById(id);
        for (int i = 0; i < 250 && !text.equals(view.getText().toString()); i++) {
            idle();
            Thread.sleep(20);
        }
        return view.getText().toString();
    }

    /** Types the amount, submits, confirms; returns what the result dialog or the toast says. */
    private String submit(Activity form, int amountId, String amount) throws Exception {
        // Reset so that any toast read below comes from this submission only.
        ShadowToast.reset();
        ((EditText) form.findViewById(amountId)).setText(amount);
        // If the latest dialog is the same object after the click, no confirmation appeared. That
        // means the form refused the input itself, for example "可用份额不足", and said so in a toast.
        AlertDialog before = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        form.findViewById(R.id.ok_button).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        if (confirm == null || confirm == before) {
            return ShadowToast.getTextOfLatestToast();
        }
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String said = "";
        // Polls until something is said: a dialog message counts only from a dialog that is
        // neither the confirmation nor a progress dialog, and otherwise the latest toast counts.
        for (int i = 0; i < 250 && said.isEmpty(); i++) {
            idle();
            Thread.sleep(20);
            AlertDialog result = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            // ProgressDialog is an AlertDialog, so it has to be excluded explicitly or its message
            // would be taken as the result.
            said = result == confirm || result instanceof android.app.ProgressDialog ? "" : String.valueOf(shadowOf(result).getMessage());
            said = said.isEmpty() && ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast() : said;
        }
        return said;
    }

    @Test
    public void aPurchaseRedemptionSplitMergeTransferAndSubscriptionAreEntrusted() throws Exception {
        Activity purchase = open("基金申购");
        assertEquals("1.262", await(purchase, R.id.loffund_entrustPrices_ET, "1.262"));
        assertEquals("100000.00", await(purchase, R.id.loffund_enableMoney_TV, "100000.00"));
        assertEquals("100000", await(purchase, R.id.loffund_entrustMaxCount_TV, "100000"));
        // A purchase of 5000 takes 100000.00 down to 95000.
        assertEquals("委托成功,委托编号：1", submit(purchase, R.id.loffund_purchaseCount_ET, "5000"));
        assertEquals(95000, server.getFunds("10001"), 0.001);
        // The form is cleared after success.
        assertEquals("", ((TextView) purchase.findViewById(R.id.loffund_stockName_TV)).getText().toString());

        Activity redeem = open("基金赎回");
        // All 5000 shares of 160105 are redeemable.
        assertEquals("5000", await(redeem, R.id.loffund_enableRedeem_TV, "5000"));
        assertEquals("1.262", await(redeem, R.id.loffund_entrustPrices_ET, "1.262"));
        // 6000 is more than the 5000 held and is refused without a confirmation.
        assertEquals("可用份额不足", submit(redeem, R.id.loffund_redeemCount_ET, "6000"));
        assertEquals("委托成功,委托编号：2", submit(redeem, R.id.loffund_redeemCount_ET, "1000"));

        Activity split = open("基金分拆");
        // After redeeming 1000, 4000 remain to split; after splitting 1000, 3000 remain to merge;
        // after merging 1000, 2000 remain to transfer.
        assertEquals("4000", await(split, R.id.loffund_enableSplit_TV, "4000"));
        assertEquals("委托成功,委托编号：3", submit(split, R.id.loffund_entrustCount_ET, "1000"));
        Activity merge = open("基金合并");
        assertEquals("3000", await(merge, R.id.loffund_enableMerge_TV, "3000"));
        assertEquals("委托成功,委托编号：4", submit(merge, R.id.loffund_entrustCount_ET, "1000"));

        Activity transfer = open("转托管");
        assertEquals("2000", await(transfer, R.id.loffund_entrustMaxCount_TV, "2000"));
        // The seat number is checked before anything is sent.
        assertEquals("对方席位号不能为空!", submit(transfer, R.id.loffund_entrustCount_ET, "500"));
        ((EditText) transfer.findViewById(R.id.loffund_seat_ET)).setText("123456");
        assertEquals("委托成功,委托编号：5", submit(transfer, R.id.loffund_entrustCount_ET, "500"));

        Activity subscribe = open("基金认购");
        // An empty amount is refused with a format message.
        assertEquals("认购金额格式不正确,请重新输入!", submit(subscribe, R.id.loffund_rgCount_ET, ""));
        assertEquals("委托成功,委托编号：6", submit(subscribe, R.id.loffund_rgCount_ET, "2000"));
        // The 2000 subscription lowers the funds from 95000 to 93000.
        assertEquals(93000, server.getFunds("10001"), 0.001);
    }

    @Test
    public void aPurchaseIsWithdrawnAndItsMoneyGivenBack() throws Exception {
        submit(open("基金申购"), R.id.loffund_purchaseCount_ET, "5000");
        assertEquals(95000, server.getFunds("10001"), 0.001);
        Activity withdraw = open("基金撤单");
        ListView list = AppDriver.findList(withdraw.getWindow().getDecorView());
        for (int i = 0; i < 250 && list.getCount() == 0; i++) {
            idle();
            Thread.sleep(20);
        }
        // getView(0, null, list) builds a fresh view of the first row from the adapter instead of
        // reading a row on screen.
        assertTrue(AppDriver.texts(list.getAdapter().getView(0, null, list)).toString().contains("申购"));
        ((SixInfoViewIncome) list.getAdapter().getView(0, null, list)).getButton().performClick();
        assertEquals("是否撤单? 委托号：1", String.valueOf(shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 250 && !ShadowToast.showedToast("撤单委托提交成功！"); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(ShadowToast.showedToast("撤单委托提交成功！"));
        // Withdrawing the purchase gives back all 5000, so the funds return to 100000.
        assertEquals(100000, server.getFunds("10001"), 0.001);
    }
}
