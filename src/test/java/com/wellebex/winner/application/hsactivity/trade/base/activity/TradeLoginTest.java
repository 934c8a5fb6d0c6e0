/*
 * Exercises the trade login and trade menu through the driver, server and idle members inherited
 * from StandInTest. Tests open the login from the home's 登录交易 entry, fill the LoginActivity form
 * with fill, tap 登录 and use await until the wanted activity is current. They then check the trade
 * sessions the server holds and the current session kept by the application's TradeManager.
 * moreUntil and swipeUntil move the menu pages by calling TradeMainSwipeListener.onScroll
 * directly. They are static and take the driver as a parameter, so they use no field of this test.
 * Ended, idle and logged-out sessions are checked by polling the latest dialog, toast or the
 * server's session set.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.Spinner;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.AppDriver;
import com.wellebex.winner.StandInTest;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;


/** The trade login (page "1-21-1") and the trade menu ("1-21") against the stand-in's trade accounts. */
@RunWith(RobolectricTestRunner.class)
public class TradeLoginTest extends StandInTest {
    /** From the home's "登录交易" to the filled login form. */
    private LoginActivity openLogin() throws Exception {
        // driver is the inherited field, so await and the tests use this start's driver
        // afterwards.
        driver = AppDriver.start(SplashActivity.class, null);
        assertTrue(driver.runUntil(HomeConfigActivity.class, 15000) instanceof HomeConfigActivity);
        driver.tap("登录交易");
        assertTrue(driver.runUntil(LoginActivity.class, 5000) instanceof LoginActivity);
        return (LoginActivity) driver.current;
    }

    /**
     * tradeType and safetyType are spinner positions. A safetyType below zero leaves the safety
     * fields untouched, as the margin login does with -1.
     */
    private void fill(LoginActivity login, int tradeType, String account, String password, int safetyType, String safety) {
        ((Spinner) login.findViewById(R.id.tradetypespinner)).setSelection(tradeType);
        // Idled after each selection so the spinner's selection handling runs before the fields
        // are filled.
        idle();
        login.accountEdit.setText(account);
        login.passwordEdit.setText(password);
        if (safetyType >= 0) {
            login.safetyTypeSpinner.setSelection(safetyType);
            idle();
            login.safetyPasswordEdit.setText(safety);
        }
    }

    /** Logs in the stock account with its communication password and comes to the trade menu. */
    private void loginStock() throws Exception {
        // Position 0 with account 10001 and safety type 1 with 222222 is the combination the
        // server accepts for the stock account.
        fill(openLogin(), 0, "10001", "111111", 1, "222222");
        driver.tap("登录");
        await(TradeMainActivity.class);
    }

    /** The trade menu's "more", swiped on until the page shows the entry. */
    public static void moreUntil(AppDriver driver, String entry) throws Exception {
        driver.tap("更多");
        swipeUntil(driver, entry);
    }

    /** The trade menu in front swiped on, then back, until the page shows the entry. */
    public static void swipeUntil(AppDriver driver, String entry) throws Exception {
        // At most 8 rounds. Rounds 0 to 3 scroll by 40 and rounds 4 to 7 by -40, so an entry on an
        // earlier page is found by scrolling back.
        for (int i = 0; i < 8 && !driver.texts().contains(entry); i++) {
            // Both gesture fields are cleared each round so every synthetic scroll starts from the
            // same state as the first.
            TradeMainActivity.lastGestureTime = 0;
            new TradeMainSwipeListener((TradeMainActivity) driver.current).onScroll(null, null, i < 4 ? 40 : -40, 0);
            ((TradeMainActivity) driver.current).swiping = false;
            idle();
        }
    }

    /** Runs past the progress dialog until the screen comes. */
    private void await(Class<? extends android.app.Activity> screen) throws Exception {
        // Each round waits up to 200 ms for the screen and sleeps 20 ms, for at most 50 rounds
        // (about 11 s), so a slow reply behind the progress dialog still arrives.
        for (int i = 0; i < 50 && !screen.isInstance(driver.runUntil(screen, 200)); i++) {
            Thread.sleep(20);
        }
        assertTrue(screen.isInstance(driver.current));
    }

    @Test
    public void stockLoginOpensTheTradeMenuWhosePagesSwipeAndLogoutEndsTheSession() throws Exception {
        LoginActivity login = openLogin();
        fill(login, 0, "10001", "111111", 1, "222222");
        driver.tap("登录");
        await(TradeMainActivity.class);
        // Exactly one session, for 10001, must exist on the server after the login.
        assertEquals(Arrays.asList("10001"), new java.util.ArrayList<String>(server.getTradeSessions()));
        assertEquals("C10001", WinnerApplication.getInstance().getTradeManager().getCurrentSession().getClientId());
        assertTrue(driver.texts().containsAll(Arrays.asList("证券委托", "新股申购", "银证转账", "多银行转账", "沪港通", "更多")));
        assertTrue(!driver.texts().contains("融资融券")); // an entry of the margin accounts

        moreUntil(driver, "账号切换");
        assertTrue(driver.texts().containsAll(Arrays.asList("注销", "账号切换", "1/3")));
        // The tap is limited to menuLayout so it hits the menu's 注销.
        driver.tap(((TradeMainActivity) driver.current).menuLayout, "注销");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(LoginActivity.class);
        assertFalse(WinnerApplication.getInstance().getTradeManager().isLoggedIn());
        // The logout reaches the server after the screen changes, so the session set is polled for
        // up to 100 × 20 ms = 2 s.
        for (int i = 0; i < 100 && !server.getTradeSessions().isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertTrue(server.getTradeSessions().isEmpty());
    }

    @Test
    public void aSecondTapOfLoginBeforeTheReplyLogsInByTheSecondRequest() throws Exception {
        LoginActivity login = openLogin();
        fill(login, 0, "10001", "111111", 1, "222222");
        // Two clicks with no idle between, so the second request is sent before any reply is
        // handled.
        login.findViewById(R.id.login_btn).performClick();
        login.findViewById(R.id.login_btn).performClick();
        await(TradeMainActivity.class);
    }

    @Test
    public void wrongInputsShowTheirMessagesAndAWrongPasswordIsCleared() throws Exception {
        LoginActivity login = openLogin();
        fill(login, 0, "10001", "", 1, "222222");
        driver.tap("登录");
        // An empty trade password is caught on the device with a dialog, before any request.
        assertEquals("请输入完整的登录信息", org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // The 0000 prefix makes the typed value differ from the captcha code. The wrong captcha
        // must also clear the password field.
        fill(login, 0, "10001", "111111", 0, "0000" + login.captchaView.getCode());
        driver.tap("登录");
        assertEquals("验证码输入错误", org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals("", login.passwordEdit.getText().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // A wrong password is refused by the server with a toast, the password is cleared and no
        // session is left.
        fill(login, 0, "10001", "999999", 2, "333333");
        driver.tap("登录");
        for (int i = 0; i < 250 && !"密码错误".equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", login.passwordEdit.getText().toString());
        assertTrue(server.getTradeSessions().isEmpty());
    }

    @Test
    public void smsCodeLoginAndTheRememberedAccountCanBeDeleted() throws Exception {
        LoginActivity login = openLogin();
        fill(login, 0, "10001", "111111", 3, "");
        driver.tap("获取短信密码");
        // Polled for up to 250 rounds until a dialog shows the masked phone 138****0000, because
        // it appears only after the server replies.
        for (int i = 0; i < 250 && !(ShadowAlertDialog.getLatestAlertDialog() != null
                && AppDriver.texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("138****0000")); i++) {
            idle();
            Thread.sleep(20);
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).contains("身份证"));
        ((EditText) dialog.findViewById(R.id.id_num)).setText("110101199001011234");
        // After the ID number is confirmed, the server sends the code; the test then reads it back
        // by phone number.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 250 && !"短信已发送".equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("短信已发送", ShadowToast.getTextOfLatestToast());
        login.safetyPasswordEdit.setText(server.getCode("13800000000"));
        driver.tap("登录");
        await(TradeMainActivity.class);
        assertTrue(server.getTradeSessions().contains("10001"));

        // Logs out through the TradeManager directly, then starts again from the splash to see the
        // remembered account.
        WinnerApplication.getInstance().getTradeManager().logout();
        login = openLogin();
        idle();
        assertEquals("10001", login.accountEdit.getText().toString());
        driver.tap("删除账号");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("", login.accountEdit.getText().toString());
        // Deleting the account must also remove 10001 from the stored winner_trade_account value.
        assertFalse(com.wellebex.winner.advert.ConfigStore.getInstance(login).getValue("winner_trade_account").contains("10001"));
    }

    @Test
    public void marginLoginAndSwitchingBackToTheStockSession() throws Exception {
        loginStock();
        moreUntil(driver, "账号切换");
        driver.tap("账号切换");
        driver.tap("添加股票账号");
        await(LoginActivity.class);
        LoginActivity login = (LoginActivity) driver.current;
        // Position 1 with 30001 and no safety password; the margin session is added beside the
        // stock one.
        fill(login, 1, "30001", "111111", -1, null);
        driver.tap("登录");
        // The current session changes after the reply, so its fund account is polled for up to 250
        // rounds.
        for (int i = 0; i < 250 && !"30001".equals(WinnerApplication.getInstance().getTradeManager().getCurrentSession().getFundAccount()); i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("融资融券", WinnerApplication.getInstance().getTradeManager().getCurrentSession().getAccountInfo().getName());

        com.wellebex.winner.advert.ActivityLauncher.openTradeHome(driver.current);
        await(TradeMainActivity.class);
        moreUntil(driver, "账号切换");
        driver.tap("账号切换");
        assertTrue(driver.current instanceof SwitchSessionActivity);
        // The switch screen lists both accounts with their logged-in marks in exactly these texts.
        assertTrue(driver.texts().containsAll(Arrays.asList("普通交易:10001 ( 已登录  )", "融资融券:30001 ( 已登录  )")));
        driver.tap("普通交易:10001 ( 已登录  )");
        // Confirming the switch makes 10001 the current session again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        await(TradeMainActivity.class);
        assertEquals("10001", WinnerApplication.getInstance().getTradeManager().getCurrentSession().getFundAccount());
    }

    @Test
    public void theEntrustScreenOfAnEndedSessionGoesToTheLogin() throws Exception {
        loginStock();
        // The server drops every trade session while the app still holds one.
        server.endTradeSessions();
        driver.tap("证券委托");
        // Idles and follows newly started screens each round until the login is current and shows
        // the expired-session dialog, for at most 250 rounds.
        for (int i = 0; i < 250 && !(driver.current instanceof LoginActivity && ShadowAlertDialog.getLatestAlertDialog() != null
                && "会话已失效，请重新登录".equals(org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())); i++) {
            idle();
            driver.follow();
            Thread.sleep(20);
        }
        assertTrue(driver.current instanceof LoginActivity);
    }

    @Test
    public void anEndedSessionAndAnIdleOneReturnToTheLoginWithTheirNotices() throws Exception {
        loginStock();
        server.endTradeSessions();
        driver.tap("注销");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 250 && !(driver.current instanceof LoginActivity && ShadowAlertDialog.getLatestAlertDialog() != null
                && "会话已失效，请重新登录".equals(org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())); i++) {
            idle();
            driver.follow();
            Thread.sleep(20);
        }
        assertTrue(driver.current instanceof LoginActivity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        fill((LoginActivity) driver.current, 0, "10001", "111111", 1, "222222");
        driver.tap("登录");
        // After logging in again, the test expects StockTabActivity to come up.
        await(com.wellebex.winner.application.hsactivity.trade.newstock.StockTabActivity.class);

        // The idle limit is set to 60, and lastActive is moved 61000 ms into the past through
        // reflection, since the field is private. Opening the trade home must then return to the
        // login with the timeout message.
        WinnerApplication.getInstance().getRuntimeConfig().setConfig("trade_timeinterval", "60");
        java.lang.reflect.Field lastActive = com.wellebex.winner.application.trade.TradeManager.class.getDeclaredField("lastActive");
        lastActive.setAccessible(true);
        lastActive.set(WinnerApplication.getInstance().getTradeManager(), System.currentTimeMillis() - 61000);
        com.wellebex.winner.advert.ActivityLauncher.openTradeHome(driver.current);
        await(LoginActivity.class);
        assertEquals("交易超时，请重新登录", org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertFalse(WinnerApplication.getInstance().getTradeManager().isLoggedIn());
    }

    @Test
    public void anExperienceCardLogsInFromTheTradeLogin() throws Exception {
        // With app_type xnzq the trade login offers 体验卡登录.
        server.setParam("app_type", "xnzq");
        openLogin();
        driver.tap("体验卡登录");
        assertTrue(driver.current instanceof CardLoginActivity);
        CardLoginActivity card = (CardLoginActivity) driver.current;
        card.experienceNoEdit.setText("880001");
        card.experiencePwdEdit.setText("654321");
        // The captcha is typed from the view's own code, so only the card number and password
        // decide the outcome.
        card.captchaEdit.setText(card.captchaImage.getCode());
        driver.tap("登录");
        for (int i = 0; i < 250 && !"体验卡号或密码错误".equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("体验卡号或密码错误", ShadowToast.getTextOfLatestToast());
        // A failed card login clears the captcha field, so it must be filled again below.
        assertEquals("", card.captchaEdit.getText().toString());

        card.experiencePwdEdit.setText("123456");
        card.captchaEdit.setText(card.captchaImage.getCode());
        driver.tap("登录");
        await(com.wellebex.winner.application.hsactivity.info.activity.InfoServiceMainActivity.class);
        // The card number is stored under experience_no once the card login succeeds.
        assertEquals("880001", WinnerApplication.getInstance().getRuntimeConfig().getConfig("experience_no"));
    }
}
