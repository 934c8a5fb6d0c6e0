/*
 * Tests the trade menu's unified auth screens for the last login info, the change of the reserved
 * message and the dynamic token sync. open logs in as 10001, scrolls the menu until "统一认证"
 * appears, and keeps that menu in `menu`. A test can set driver.current back to it to reach a
 * second entry, and awaitDialog polls the latest dialog's message as the server's answers arrive.
 */
package com.wellebex.winner.application.hsactivity.trade.uniauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.wellebex.winner.AppDriver;
import com.wellebex.winner.StandInTest;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeLoginTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/** The unified auth's menu ("1-21-20") of the trade menu: the last login, the reserved message and the dynamic token. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest extends StandInTest {
    private android.app.Activity menu;

    /** From the trade login to the unified auth's entry of the menu. */
    private void open(String entry) throws Exception {
        driver = AppDriver.startInTradeMenu("10001");
        TradeLoginTest.moreUntil(driver, "统一认证");
        driver.tap("统一认证");
        // Kept so that a test can return here after one entry's screen is shown.
        menu = driver.current;
        assertTrue(driver.texts().containsAll(java.util.Arrays.asList("动态令牌同步", "预留信息修改", "上次登录信息")));
        driver.tap(entry);
    }

    private void awaitDialog(String message) throws Exception {
        // Up to 250 rounds of idle() and 20 ms sleep, also waiting while no dialog exists yet.
        for (int i = 0; i < 250 && !(ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))); i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(message, String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
    }

    @Test
    public void theReservedMessageIsShownAndChanged() throws Exception {
        open("上次登录信息");
        LastEchoInfoActivity last = (LastEchoInfoActivity) driver.current;
        // The reserved message and the address are read from their views and joined with one
        // space.
        assertEquals("春暖花开 北京", last.reservedInfoView.getText() + " " + last.addrView.getText());

        driver.current = menu;
        driver.tap("预留信息修改");
        ReservedInfoEditActivity edit = (ReservedInfoEditActivity) driver.current;
        assertEquals("春暖花开", edit.currentMessageView.getText().toString());
        driver.tap("修改");
        // The empty-message check answers at once, so no wait is needed.
        assertEquals("预留信息不能为空!", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        edit.modifyMessageEdit.setText("秋高气爽");
        driver.tap("修改");
        awaitDialog("预留信息修改成功!");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // After the dialog is closed, both the screen and the current session show the new
        // message.
        assertEquals("秋高气爽", edit.currentMessageView.getText().toString());
        assertEquals("秋高气爽", WinnerApplication.getInstance().getTradeManager().getCurrentSession().getReservedInfo());
    }

    @Test
    public void theDynamicTokenSynchronisesWithItsSerialAndTwoPasswordsInARow() throws Exception {
        open("动态令牌同步");
        DynamicPwdSynActivity sync = (DynamicPwdSynActivity) driver.current;
        driver.tap("同步");
        assertEquals("令牌序列号不能为空.", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        sync.lingpaiEt.setText("T10001");
        // Each round keeps 444444 as the second password. After 111111 the sync fails, while after
        // 333333 it succeeds, and the serial typed once stays in place.
        for (String first : new String[] {"111111", "333333"}) {
            sync.dynPwd1Et.setText(first);
            sync.dynPwd2Et.setText("444444");
            driver.tap("同步");
            awaitDialog("111111".equals(first) ? "动态密码不符，同步失败" : "同步成功!");
        }
        assertEquals("T10001", sync.lingpaiEt.getText().toString());
    }
}
