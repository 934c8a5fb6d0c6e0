/*
 * Drives the registration screen through Robolectric. Each test sets registration parameters on a
 * StandInServer, starts the app at SplashActivity, swipes past the guide to PhoneNumLoginActivity
 * and works the visible tab by typing and tapping. The setup prepares process state, a running
 * server and the server's address under site_current. The teardown closes the app's SSL network
 * before stopping the server. Results are checked on both sides: toasts, dialogs and runtime
 * config on the app, and the certificates, codes, bindings, sales mobiles and notices the server
 * recorded. The page helpers read driver, so they work only after openRegistration has run.
 */
package com.wellebex.winner.application.hsactivity.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ViewAnimator;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.AppDriver;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.guide.GuideActivity;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;
import com.wellebex.winner.network.MacsNetManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import standin.StandInServer;

/** The registration page "1-3", reached on the first run through the guide, each tab against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private StandInServer server;
    private WinnerApplication app;
    /**
     * Stays null until openRegistration assigns it; page, type and tap all read driver.current
     * through it.
     */
    private AppDriver driver;

    @Before
    public void startServer() throws Exception {
        AppDriver.freshProcess();
        server = StandInServer.fromProject().start(0);
        app = WinnerApplication.getInstance();
        // Written before any activity starts, so the first connection of the start flow goes to
        // this test's server.
        app.getRuntimeConfig().setConfig("site_current", server.getAddress());
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void stopServer() throws Exception {
        // Closed while the server is still up, so no connection from this test outlives its
        // server.
        MacsNetManager.closeSslNetwork();
        server.stop();
    }

    /**
     * Goes from the splash through the guide to the registration screen, failing the test if
     * PhoneNumLoginActivity is not current within 5000 ms.
     */
    private void openRegistration() throws Exception {
        driver = AppDriver.start(SplashActivity.class, null);
        GuideActivity guide = (GuideActivity) driver.runUntil(GuideActivity.class, 15000);
        AppDriver.swipePastLastPage(guide);
        assertTrue(driver.runUntil(PhoneNumLoginActivity.class, 5000) instanceof PhoneNumLoginActivity);
    }

    /**
     * The ViewAnimator holds one child per tab and shows only one. type and tap search inside the
     * shown child, so an id or label that also exists on a hidden tab is never hit by mistake.
     */
    private View page() {
        return ((ViewAnimator) driver.current.findViewById(R.id.register_viewpage)).getCurrentView();
    }

    private void type(int id, String text) {
        ((EditText) page().findViewById(id)).setText(text);
    }

    private void tap(String text) throws Exception {
        driver.tap(page(), text);
    }

    /**
     * Idles the main looper and sleeps 10 ms per round, for at most 500 rounds (about 5 s). It
     * stops as soon as the latest toast equals the text.
     */
    private void awaitToast(String text) throws Exception {
        for (int i = 0; i < 500 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Asserting after the loop makes a timeout fail with the last toast's text as the actual
        // value.
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** The registration done, the device is bound to the message service and the home opens. */
    private void assertRegisteredAndHome(String phone) throws Exception {
        assertTrue(driver.runUntil(HomeConfigActivity.class, 5000) instanceof HomeConfigActivity);
        assertEquals(phone, app.getRuntimeConfig().getConfig("user_telephone"));
        assertEquals(server.getCertificate(phone), app.getRuntimeConfig().getConfig("user_cert"));
        assertEquals("true", app.getRuntimeConfig().getConfig("is_registed"));
        // The binding is polled for up to 250 × 20 ms = 5 s, because it may be recorded on the
        // server after the home is already shown.
        for (int i = 0; i < 250 && !server.isMessageBound(phone); i++) {
            Thread.sleep(20);
        }
        assertTrue(server.isMessageBound(phone));
    }

    private ShadowSmsManager.TextSmsParams lastSms() {
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
    }

    @Test
    public void tabsFollowTheConfiguredTypesAndTitles() throws Exception {
        // Entries are type,title pairs separated by colons. The empty titles of types 2 and 4 are
        // expected to show as the page titles 验证码注册 and 一键注册.
        server.setParam("reg_support_with_title", "1,短信激活:2,:4,:6,合作方:7,");
        openRegistration();
        assertTrue(driver.texts().containsAll(Arrays.asList("短信激活", "验证码注册", "一键注册", "合作方", "手机注册", "手机登录")));
        // The tab title is tapped through the driver directly, because the tap helper looks only
        // inside the current page.
        driver.tap("验证码注册");
        assertEquals("获取验证码", ((android.widget.Button) page().findViewById(R.id.register_get_verify)).getText());
    }

    @Test
    public void smsRegisterActivatesTheSenderOnly() throws Exception {
        server.setParam("reg_support", "1");
        server.setParam("reg_recommend", "true");
        openRegistration();
        tap("发送短信");
        assertEquals("106900001", lastSms().getDestinationAddress());
        assertFalse("the send button waits reg_protect_time", page().findViewById(R.id.all_send_btn).isEnabled());
        // Tells the server that 13900000002 sent the same text to the same destination. From then
        // on, only that phone has an activation SMS on record.
        server.receiveSms("13900000002", lastSms().getDestinationAddress(), lastSms().getText());

        // A phone that sent no SMS must be refused with a toast, and the server must hold no
        // certificate for it.
        type(R.id.register_phone, "13900000003");
        tap("激活");
        awaitToast("未收到激活短信，请先发送短信");
        assertNull(server.getCertificate("13900000003"));

        type(R.id.register_phone, "13900000002");
        // The recommending phone given on the page is expected to reach the server as the sales
        // mobile of the registered phone.
        type(R.id.recommend_phone, "13800000009");
        tap("激活");
        awaitToast("激活成功！");
        assertRegisteredAndHome("13900000002");
        assertEquals("13800000009", server.getSalesMobile("13900000002"));
    }

    @Test
    public void verifyCodeRegisterTakesTheCodeTheServerSent() throws Exception {
        server.setParam("reg_support", "2");
        openRegistration();
        // Ten digits: the code button stays disabled. The eleven-digit number below enables it.
        type(R.id.register_phone, "1390000000");
        assertFalse(page().findViewById(R.id.register_get_verify).isEnabled());
        type(R.id.register_phone, "13900000004");
        tap("获取验证码");
        awaitToast("验证码已发送，请查收！");
        String code = server.getCode("13900000004");

        // Picks a code that can never match. If the server sent 000000, 111111 is typed; otherwise
        // 000000.
        type(R.id.register_verify, code.equals("000000") ? "111111" : "000000");
        tap("激活");
        awaitToast("验证码错误");
        type(R.id.register_verify, code);
        tap("激活");
        awaitToast("激活成功！");
        assertRegisteredAndHome("13900000004");
    }

    @Test
    public void oneKeyRegisterPollsUntilTheServerHasTheSms() throws Exception {
        server.setParam("reg_support", "4");
        // Set to 1 so the one-key flow's waiting period is short enough for the looper idles
        // below.
        server.setParam("reg_protect_time", "1");
        openRegistration();
        tap("一键注册");
        String text = lastSms().getText();
        // The one-key SMS is ZC followed by 32 lowercase hex digits. The text is passed as the
        // assertion message so a mismatch shows it.
        assertTrue(text, text.matches("ZC [0-9a-f]{32}"));
        // The server receives the app's own SMS text as if sent from 13900000005, so the polling
        // that follows can find a certificate for that phone.
        server.receiveSms("13900000005", lastSms().getDestinationAddress(), text);
        // Advances the main looper clock 300 ms so the app's delayed poll runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        driver.runUntil(null, 5000);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("一键注册成功！", shadowOf(done).getMessage().toString());
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertRegisteredAndHome("13900000005");
    }

    @Test
    public void oneKeyRegisterGivesUpAfterThreeRepliesWithoutACertificate() throws Exception {
        server.setParam("reg_support", "4");
        server.setParam("reg_protect_time", "1");
        openRegistration();
        tap("一键注册");
        // No SMS is delivered to the server here. Each of the three rounds advances the looper 400
        // ms and then sleeps 200 ms so a poll reply can come back before the next round.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            Thread.sleep(200);
        }
        driver.runUntil(null, 5000);
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(message, message.endsWith("一键注册失败，请手动注册"));
        // isRegistered is turned into a string so the assertion compares it with false.
        assertEquals("false", String.valueOf(app.getRuntimeConfig().isRegistered()));
    }

    @Test
    public void thirdPartyLoginTakesThePartnersCode() throws Exception {
        server.setParam("reg_support", "6");
        openRegistration();
        type(R.id.register_phone, "13700000000");
        // Type 6 takes the code as typed. The test expects the server to accept 246810 for this
        // phone without a code request.
        type(R.id.register_verify, "246810");
        tap("激活");
        awaitToast("激活成功！");
        assertRegisteredAndHome("13700000000");
    }

    @Test
    public void ifsRegisterThenLogInWithThePassword() throws Exception {
        server.setParam("reg_support", "7");
        openRegistration();
        type(R.id.register_phone, "13900000006");
        tap("获取验证码");
        awaitToast("验证码已发送，请查收！");
        type(R.id.register_verify, server.getCode("13900000006"));
        type(R.id.register_password, "pass123");
        tap("注册");
        awaitToast("注册成功");

        // Moves the main looper clock past 60 s so the code button can be used a second time for
        // the same phone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        tap("获取验证码");
        awaitToast("验证码已发送，请查收！");
        type(R.id.register_verify, server.getCode("13900000006"));
        tap("注册");
        // A second registration with a fresh valid code is refused, because the first one already
        // holds the phone.
        awaitToast("该手机号已注册");

        // Switches tabs; the login fields are then read from the newly shown page.
        driver.tap("手机登录");
        type(R.id.register_phone, "13900000006");
        type(R.id.register_password, "pass123");
        tap("激活");
        awaitToast("登录成功！");
        assertTrue(driver.runUntil(HomeConfigActivity.class, 5000) instanceof HomeConfigActivity);
        // After the password login, user_cert holds the password that was typed, not a server
        // certificate.
        assertEquals("pass123", app.getRuntimeConfig().getConfig("user_cert"));
    }

    @Test
    public void backOnTheRegistrationAsksThenExits() throws Exception {
        openRegistration();
        // The back key goes straight to the activity's onKeyDown, and the looper is idled so the
        // exit dialog is shown.
        driver.current.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出股票赢家?", shadowOf(exit).getMessage().toString());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(driver.current.isFinishing());
        // The notice is sent in the background after finishing, so the server's notices are polled
        // for up to 100 × 20 ms = 2 s for one starting with 4:.
        for (int i = 0; i < 100 && server.getNotices().stream().noneMatch(n -> n.startsWith("4:")); i++) {
            Thread.sleep(20);
        }
        assertTrue(server.getNotices().toString(), server.getNotices().stream().anyMatch(n -> n.startsWith("4:")));
    }
}
