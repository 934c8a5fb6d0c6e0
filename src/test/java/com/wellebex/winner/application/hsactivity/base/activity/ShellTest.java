/*
 * Drives the app's shell end to end: each test clears process state, starts StandInServer (socket
 * and HTTP on free ports), registers the device against it, then launches the splash through
 * AppDriver and walks menus to a screen. Assertions read the visible texts, the URLs WebViews
 * loaded, toasts, dialogs, the runtime config and what the server recorded. Server parameters must
 * be set before start() for the app to read them on launch.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.AppDriver;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.browser.HtmlActivity;
import com.wellebex.winner.application.hsactivity.guide.GuideActivity;
import com.wellebex.winner.application.hsactivity.help.HelpActivity;
import com.wellebex.winner.application.hsactivity.home.CpscHomeActivity;
import com.wellebex.winner.application.hsactivity.home.DesktopWebPageActivity;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.application.hsactivity.setting.About;
import com.wellebex.winner.application.hsactivity.setting.FriendRecommendActivity;
import com.wellebex.winner.application.hsactivity.setting.UserSetActivity;
import com.wellebex.winner.application.hsactivity.sites.SiteSelectActivity;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;
import com.wellebex.winner.network.MacsNetManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;

import standin.StandInServer;

/** The shell: the menus, and the screens they reach, each from the start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    private StandInServer server;
    private WinnerApplication app;
    private AppDriver driver;

    /**
     * freshProcess runs before the server starts so that statics, timers and connections left by
     * an earlier test can't reach the new server.
     */
    @Before
    public void startAtHome() throws Exception {
        AppDriver.freshProcess();
        // Port 0 lets the system choose free ports, so tests don't collide.
        server = StandInServer.fromProject().start(0).startHttp(0);
        app = WinnerApplication.getInstance();
        AppDriver.registeredDevice(server.getAddress());
    }

    /**
     * The splash must end at HomeConfigActivity within 15 s; most tests begin with this.
     */
    private void start() throws Exception {
        driver = AppDriver.start(SplashActivity.class, null);
        assertTrue(driver.runUntil(HomeConfigActivity.class, 15000) instanceof HomeConfigActivity);
    }

    /**
     * The SSL connection is closed first, so the app isn't left holding a connection to a server
     * that is gone.
     */
    @After
    public void stopServer() throws Exception {
        MacsNetManager.closeSslNetwork();
        server.stop();
    }

    /**
     * runUntil also returns when a dialog shows, so the assertion fails if a dialog appears in
     * place of the expected screen, naming what is in front.
     */
    private void await(Class<?> screen) throws Exception {
        driver.runUntil(screen.asSubclass(android.app.Activity.class), 5000);
        assertTrue(screen.getSimpleName() + " expected, " + driver.current + " in front", screen.isInstance(driver.current));
    }

    /**
     * Idling first runs posted work, so a toast queued by the last action is shown before it is
     * read.
     */
    private String toast() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void bottomMenuOpensItsPagesAndLeavesTheCurrentOne() throws Exception {
        start();
        assertTrue(driver.texts().containsAll(java.util.Arrays.asList("首页", "行情", "交易", "资讯", "券友汇")));
        driver.tap("首页");
        assertNull("home is the page shown", shadowOf(driver.current).getNextStartedActivity());

        // The help page is reached through the side menu, and the bottom menu's 首页 leads back to
        // home from there.
        driver.openFromMenu("帮助");
        await(HelpActivity.class);
        driver.tap("首页");
        await(HomeConfigActivity.class);
    }

    @Test
    public void webPagesOpenTheirAddresses() throws Exception {
        // Both addresses point at files on the server's HTTP side, so each page's URL can be
        // checked exactly.
        server.setParam("web_evaluation_url", server.getHttpAddress() + "/notice.txt");
        server.setParam("desktop_weburl", server.getHttpAddress() + "/ad_http.png");
        start();
        driver.openFromMenu("系统设置");
        await(UserSetActivity.class);
        // The preference's listener is called directly, not through a tap.
        click((UserSetActivity) driver.current, "feedback");
        await(HtmlActivity.class);
        assertTrue(driver.texts().contains("评价反馈"));
        WebView page = (WebView) driver.current.findViewById(R.id.help_contents);
        assertEquals(server.getHttpAddress() + "/notice.txt", shadowOf(page).getLastLoadedUrl());

        // The side menu also works from HtmlActivity, because openFromMenu reads the rightMenu
        // field that AbstractActivity declares.
        driver.openFromMenu("网址导航");
        await(DesktopWebPageActivity.class);
        assertTrue(driver.texts().contains("URL跳转"));
        assertEquals(server.getHttpAddress() + "/ad_http.png",
                shadowOf((WebView) driver.current.findViewById(R.id.desktop_webview)).getLastLoadedUrl());
    }

    @Test
    public void cpscHomeShowsTheBundledPagesAndBackWalksTheirHistory() throws Exception {
        // Without the clientversion that registeredDevice stores, the splash leads to
        // GuideActivity, which the test then expects.
        PreferenceManager.getDefaultSharedPreferences(app).edit().remove("clientversion").commit();
        String home = "file://" + app.getFilesDir() + "/src/index.html";
        server.setParam("hybrid_home", "true");
        server.setParam("cpsc_enabled", "true");
        server.setParam("web_url_home", home);
        driver = AppDriver.start(SplashActivity.class, null);
        GuideActivity guide = (GuideActivity) driver.runUntil(GuideActivity.class, 15000);
        AppDriver.swipePastLastPage(guide);
        await(CpscHomeActivity.class);
        // news.html in the files directory shows that the bundled pages were unpacked next to
        // index.html.
        assertTrue(new File(app.getFilesDir(), "src/news.html").isFile());
        WebView web = (WebView) driver.current.findViewById(R.id.webView);
        assertEquals(home, shadowOf(web).getLastLoadedUrl());

        // Two entries give the WebView a page to go back to, so back must call goBack once and
        // leave the activity open instead of finishing it.
        shadowOf(web).pushEntryToHistory(home);
        shadowOf(web).pushEntryToHistory(home.replace("index", "news"));
        driver.current.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(driver.current.isFinishing());
    }

    @Test
    public void helpDialsItsHotlinesAndShowsTheDisclaimer() throws Exception {
        // Two hotlines are separated by a comma; tapping the second shows that each number gets
        // its own row.
        server.setParam("sercices_telephone", "400-888-0001,400-888-0002");
        start();
        driver.openFromMenu("帮助");
        await(HelpActivity.class);
        driver.tap("客服热线：400-888-0002");
        // An ACTION_CALL intent has no component, so follow stores it in external instead of
        // building an activity.
        Intent call = driver.external;
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-888-0002", call.getDataString());

        driver.tap("免责声明");
        assertTrue(driver.texts().contains(app.getParamConfig().getConfig("disclaimer")));
        driver.tap("快捷键");
        assertEquals("file:///android_asset/shortcut_key.html",
                shadowOf((WebView) driver.current.findViewById(R.id.helpWebView)).getLastLoadedUrl());
        // The path is relative to the working directory, so this holds only when run from the
        // project root.
        assertTrue(new File("src/main/assets/shortcut_key.html").isFile());
    }

    @Test
    public void siteSelectMeasuresEachSiteAndPutsTheChosenFirst() throws Exception {
        int closedPort;
        // Binding port 0 and closing it gives a port with nothing listening, so measuring that
        // site fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            closedPort = closed.getLocalPort();
        }
        String closedSite = "127.0.0.1:" + closedPort;
        // Each site is written as address:name, with sites separated by commas.
        server.setParam("site_cm", server.getAddress() + ":本机站点," + closedSite + ":关闭站点");
        start();
        driver.openFromMenu("站点选择");
        await(SiteSelectActivity.class);
        assertTrue(driver.texts().containsAll(java.util.Arrays.asList("本机站点", "关闭站点")));

        driver.tap("测速");
        // The first row is the live server, so its second text is a time such as "12ms".
        assertTrue(driver.waitForText("连接失败", 10000));
        ViewGroup rows = (ViewGroup) driver.current.findViewById(R.id.sites_list);
        String ping = AppDriver.texts(rows.getChildAt(0)).get(1);
        assertTrue(ping, ping.matches("\\d+ms"));

        driver.tap("关闭站点");
        driver.tap("确定");
        // The chosen site goes first, and the address that was current before follows it.
        assertEquals(closedSite + ":关闭站点," + server.getAddress(), app.getRuntimeConfig().getConfig("site_current"));
        assertEquals("重启软件后生效.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Both helpers call the listeners directly and then idle the looper, so work the listener
     * posts has run before any assertion; change returns whether the listener accepted the value.
     */
    private static void click(UserSetActivity settings, String key) {
        Preference preference = settings.findPreference(key);
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean change(UserSetActivity settings, String key, Object value) {
        Preference preference = settings.findPreference(key);
        boolean accepted = preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value);
        shadowOf(Looper.getMainLooper()).idle();
        return accepted;
    }

    @Test
    public void settingsKeepTheirValuesAndTurnTheMessageServiceOffAndOn() throws Exception {
        start();
        driver.openFromMenu("系统设置");
        await(UserSetActivity.class);
        UserSetActivity settings = (UserSetActivity) driver.current;

        // 30 minutes is stored as 1800 seconds (30 × 60); 1441 is one above the limit of 1440, so
        // it is refused with a toast and the stored 1800 stays.
        assertTrue(change(settings, "trade_lock_interval", "30"));
        assertEquals("1800", app.getRuntimeConfig().getConfig("trade_timeinterval"));
        assertFalse(change(settings, "trade_lock_interval", "1441"));
        assertEquals("输入限定为1-1440分钟", toast());
        assertEquals("1800", app.getRuntimeConfig().getConfig("trade_timeinterval"));

        click(settings, "traffic_query");
        String traffic = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(traffic, traffic.matches("本次访问流量：\\d+KB\n历史访问总流量：\\d+KB\n上次重置时间：.+"));
        click(settings, "reset_traffic");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("流量重置成功", toast());
        assertEquals("0", app.getRuntimeConfig().getConfig("flow_history"));

        click(settings, "font_size");
        AlertDialog fontSize = ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.SeekBar) ((ViewGroup) shadowOf(fontSize).getView()).getChildAt(0)).setProgress(10);
        fontSize.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("21", PreferenceManager.getDefaultSharedPreferences(app).getString("pref_content_text_size_key", null));

        // The phone number is the one registeredDevice stored.
        assertTrue(server.isMessageBound("13800000000"));
        CheckBoxPreference messages = (CheckBoxPreference) settings.findPreference("disable_message_service");
        // The listener is called directly, so the box is set by hand to match the value passed.
        messages.setChecked(true);
        change(settings, "disable_message_service", true);
        // The unbinding reaches the server after a delay, so this polls up to 100 × 20 ms, about 2
        // s.
        for (int i = 0; i < 100 && server.isMessageBound("13800000000"); i++) {
            Thread.sleep(20);
        }
        assertFalse(server.isMessageBound("13800000000"));
        assertFalse(app.getBackgroundService().isStarted());
        assertTrue(messages.isEnabled());
        messages.setChecked(false);
        change(settings, "disable_message_service", false);
        for (int i = 0; i < 100 && !server.isMessageBound("13800000000"); i++) {
            Thread.sleep(20);
        }
        assertTrue(server.isMessageBound("13800000000"));

        click(settings, "reset");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("16", PreferenceManager.getDefaultSharedPreferences(app).getString("pref_content_text_size_key", null));
        // The reset removes the lock interval from the runtime config completely.
        assertNull(app.getRuntimeConfig().getConfig("trade_timeinterval"));
    }

    @Test
    public void feedbackWithoutAnAddressSaysSo() throws Exception {
        start();
        driver.openFromMenu("系统设置");
        await(UserSetActivity.class);
        click((UserSetActivity) driver.current, "feedback");
        // No web_evaluation_url is set here, so the feedback entry shows a toast instead of
        // opening a page.
        assertEquals("评价反馈地址未配置！", toast());
    }

    @Test
    public void friendRecommendSendsAnElevenDigitPhoneOnce() throws Exception {
        start();
        driver.openFromMenu("推荐好友");
        await(FriendRecommendActivity.class);
        android.widget.EditText phone = (android.widget.EditText) driver.current.findViewById(R.id.recommend_phone);
        // Seven digits fail the eleven-digit check, and nothing reaches the server.
        phone.setText("1390000");
        driver.tap("推荐");
        assertEquals("请输入正确的电话号码", toast());
        assertTrue(server.getRecommendations().isEmpty());

        phone.setText("13900000001");
        driver.tap("推荐");
        // Polls up to 250 × 20 ms, about 5 s; each toast() call idles, so the reply's toast gets
        // posted.
        for (int i = 0; i < 250 && !"成功推荐好友13900000001".equals(toast()); i++) {
            Thread.sleep(20);
        }
        assertEquals("成功推荐好友13900000001", toast());
        // The server maps the recommended number to the number of the recommending device.
        assertEquals("13800000000", server.getRecommendations().get("13900000001"));

        // idleFor moves the looper clock 61 s forward, past the button's wait, so it works again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61)); // the button's wait
        driver.current.findViewById(R.id.recommend_button).performClick(); // refused: the friend was recommended
        for (int i = 0; i < 250 && !"该号码已被推荐".equals(toast()); i++) {
            Thread.sleep(20);
        }
        assertEquals("该号码已被推荐", toast());
    }

    @Test
    public void aboutShowsTheSitesAndTheServerVersion() throws Exception {
        start();
        driver.openFromMenu("关于");
        await(About.class);
        // The site names and server version arrive from the server after the screen opens, so each
        // is waited for; the client version comes from registeredDevice.
        assertTrue(driver.waitForText("主站点：本机行情主站", 10000));
        assertTrue(driver.waitForText("备用站点：本机交易站点", 10000));
        assertTrue(driver.waitForText("服务器版本：8.2.0", 10000));
        assertTrue(driver.texts().contains("客户端版本：5.5.1.26"));
    }

    @Test
    public void adsComeFromTheFileServiceAndHttp() throws Exception {
        String http = server.getHttpAddress() + "/ad_http.png";
        server.setParam("advertisement", "0,1|macs://ad_macs.png|开户有礼|1-3,2|" + http + "|新股申购|" + http);
        start();
        assertTrue(driver.texts().containsAll(java.util.Arrays.asList("开户有礼", "新股申购")));
        File files = app.getFilesDir();
        File macs = new File(files, "macs_ad_macs.png");
        File web = new File(files, http.replace("://", "_").replace(":", "_").replace("/", "_"));
        // The downloads run in the background, so this polls up to 5 s until both files have
        // content.
        for (int i = 0; i < 250 && !(macs.length() > 0 && web.length() > 0); i++) {
            Thread.sleep(20);
        }
        assertTrue(macs.length() > 0);
        assertTrue(web.length() > 0);
    }
}
