/*
 * Drives the on-exchange fund screens of account 10001 through Robolectric and checks what each
 * screen lists or answers. open logs in, goes to the funds' menu and remembers the screen shown
 * before the last entry it taps. back uses that screen to tap further entries without logging in
 * again. The await helpers poll the UI because results arrive asynchronously: up to 250 rounds of
 * idle plus a 20 ms sleep. awaitPart and awaitToast assert at the end, while awaitDialog only
 * returns the message it last saw.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.AppDriver;
import com.wellebex.winner.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** On-exchange funds ("1-21-5") and their e-contracts ("1-21-5-13") against the stand-in's fund counter. */
@RunWith(RobolectricTestRunner.class)
public class FundTest extends StandInTest {
    /**
     * Holds the screen that was current before the last entry was tapped. It is set only by open
     * and read by back, so back works only after open has been given at least one entry.
     */
    private Activity menu;

    /** From the trade login to the funds' menu (under "更多"), and on to the entry when one is given. */
    private void open(String... entries) throws Exception {
        driver = AppDriver.startInTradeMenu("10001");
        driver.tap("更多");
        driver.tap("场内基金");
        for (String entry : entries) {
            // Because this is saved on each pass, two entries leave menu on the screen reached by
            // the first one. For example, open("电子合同", "合同签署") leaves it on the e-contract
            // submenu, and back then taps among that submenu's entries.
            menu = driver.current;
            driver.tap(entry);
        }
    }

    private void back(String entry) throws Exception {
        // Pointing driver.current at the saved menu makes the next tap search the menu's texts
        // instead of the screen opened last.
        driver.current = menu;
        driver.tap(entry);
    }

    private void awaitPart(String part) throws Exception {
        // 250 rounds of idle and a 20 ms sleep give roughly five seconds for the text to appear
        // before the assertion below fails.
        for (int i = 0; i < 250 && !driver.texts().toString().contains(part); i++) {
            idle();
            Thread.sleep(20);
        }
        // The assertion message is the whole screen text, so a failure shows what was there
        // instead of the part.
        assertTrue(driver.texts().toString(), driver.texts().toString().contains(part));
    }

    private String awaitDialog(String message) throws Exception {
        // The loop keeps going while the latest dialog is missing or has another message, so a
        // dialog left over from an earlier step does not end the wait.
        for (int i = 0; i < 250 && !(ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))); i++) {
            idle();
            Thread.sleep(20);
        }
        // The latest message is returned even when the wait ran out, so the caller's assertEquals
        // reports the message that was actually shown.
        return String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    private void awaitToast(String text) throws Exception {
        for (int i = 0; i < 250 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSharesTheFundsAndTheHistoriesAreListed() throws Exception {
        open("基金份额");
        awaitPart("华夏成长");
        back("基金列表");
        awaitPart("富国天惠");
        back("历史委托");
        awaitPart("申购");
        back("历史成交");
        awaitPart("申购确认");
    }

    @Test
    public void theDividendMethodIsSetForAFundHeldAndRefusedForOthers() throws Exception {
        open("分红设置");
        // The form is cast so that its fields fundCodeEdit and fundNameView can be typed into and
        // read directly.
        FundFenhongActivity form = (FundFenhongActivity) driver.current;
        // Typing an unknown code is enough to get the refusal toast; no button is pressed.
        form.fundCodeEdit.setText("999999");
        awaitToast("没有此基金");
        for (String code : new String[] {"000002", "000001"}) {
            form.fundCodeEdit.setText(code);
            // An empty fund name means the lookup of the typed code has not answered yet. The
            // method is chosen and submitted only once the name is filled.
            for (int i = 0; i < 250 && form.fundNameView.getText().length() == 0; i++) {
                idle();
                Thread.sleep(20);
            }
            form.findViewById(R.id.fenhong_xianjin_rb).performClick();
            driver.tap("确定");
            // The confirmation is checked right after the tap without waiting, and it joins the
            // code and the method with a newline.
            assertEquals("基金代码：" + code + "\n分红方式：现金分红", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The test expects 000001 to be accepted and 000002 to be refused with a toast, so the
            // array order decides which outcome is checked first.
            if ("000001".equals(code)) {
                assertEquals("基金分红设置成功！", awaitDialog("基金分红设置成功！"));
            } else {
                awaitToast("您没有该基金的份额");
            }
            form.fundCodeEdit.setText("");
        }
        // After the dialogs, the share list is opened from the same menu to check that navigation
        // still works.
        back("基金份额");
        awaitPart("华夏成长");
    }

    @Test
    public void anEContractIsSignedThenCancelledAndTheSignedOnesAreListed() throws Exception {
        open("电子合同", "合同签署");
        // A dialog appears when contract signing opens; it is confirmed before the fund list is
        // used.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        FundEtcContractSignActivity sign = (FundEtcContractSignActivity) driver.current;
        awaitPart("现金宝");
        // The list must show 现金宝 but not 华夏成长.
        assertTrue(!driver.texts().toString().contains("华夏成长"));
        ListView funds = AppDriver.findList(sign.getWindow().getDecorView());
        // Only the row whose texts contain 现金宝 gets its "签署" tapped, so the contract dialog that
        // opens belongs to that fund.
        for (int i = 0; i < funds.getChildCount(); i++) {
            if (AppDriver.texts(funds.getChildAt(i)).toString().contains("现金宝")) {
                driver.tap(funds.getChildAt(i), "签署");
            }
        }
        // Kept so that the test can check later that signing closes it.
        Dialog contracts = ShadowDialog.getLatestDialog();
        // The confirm button starts disabled and is clicked only after every box in agreeBoxes is
        // ticked.
        assertTrue(!((android.widget.Button) sign.contractDialog.getButton(DialogInterface.BUTTON_POSITIVE)).isEnabled());
        for (CheckBox agree : sign.agreeBoxes) {
            agree.setChecked(true);
        }
        sign.contractDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast("签署成功！");
        assertTrue(!contracts.isShowing());

        back("当日签署");
        awaitPart("现金宝");
        back("合同解约");
        awaitPart("现金宝");
        driver.tap("解约");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // showedToast looks at every toast shown so far, not only the latest, so a later toast
        // cannot hide the result.
        for (int i = 0; i < 250 && !ShadowToast.showedToast("解约成功！"); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(ShadowToast.showedToast("解约成功！"));
        back("历史签署");
        awaitPart("华夏成长");
    }

    @Test
    public void theReservedCashTheFundAccountAndTheAgreementAreSet() throws Exception {
        open("电子合同", "预留资金");
        FundEtcContractReserveCashActivity cash = (FundEtcContractReserveCashActivity) driver.current;
        driver.tap("设置");
        // An empty amount is refused at once, so the toast is read without waiting.
        assertEquals("请输入预留资金", ShadowToast.getTextOfLatestToast());
        ((EditText) cash.findViewById(R.id.modify_edit)).setText("500");
        driver.tap("设置");
        awaitToast("预留资金设置成功！");
        // The current reserve field shows the amount with two decimals: the 500 typed appears as
        // "500.00" once the screen refreshes.
        for (int i = 0; i < 250 && !"500.00".equals(cash.currentMoneyEdit.getText().toString()); i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("500.00", cash.currentMoneyEdit.getText().toString());

        back("基金开户");
        FundEtcContractAccountOpenActivity open = (FundEtcContractAccountOpenActivity) driver.current;
        // A filled mobile field shows that the customer's data has loaded; only after that is the
        // ID card number compared.
        for (int i = 0; i < 250 && open.mobileEdit.getText().length() == 0; i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("110101199001011234", open.cardNoEdit.getText().toString());
        // The same request is sent twice. The first opens an account, and the second is told one
        // already exists, so the order of these results matters.
        for (String result : new String[] {"开户申请已受理，基金账号：9910001", "该基金公司已有基金账号"}) {
            driver.tap("开户");
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            awaitToast(result);
        }

        back("约定书签署");
        FundEtcContractAgreementSignActivity agreement = (FundEtcContractAgreementSignActivity) driver.current;
        assertEquals("未签署", agreement.statusView.getText().toString());
        ((CheckBox) agreement.findViewById(R.id.agreement_check)).setChecked(true);
        driver.tap("签署");
        awaitToast("约定书签署成功！");
        // Opening the entry again after signing shows a dialog saying the agreement is already
        // signed.
        back("约定书签署");
        assertEquals("约定书已签署", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
