/*
 * Starts the app at SplashActivity against a StandInServer and checks where the start ends. It can
 * end at the guide and registration on a first run, at the home for a registered device, or at a
 * dialog when the network, server, certificate or version check stops it. Each test first sets
 * server parameters or local config, then starts an AppDriver and waits with runUntil for the
 * expected activity or for the latest AlertDialog. registeredDevice writes the phone, certificate
 * and clientversion; with clientversion present the start skips the guide. The teardown closes the
 * app's SSL network before stopping the server.
 */
package com.wellebex.winner.application.hsactivity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.preference.PreferenceManager;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.AppDriver;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.guide.GuideActivity;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.application.hsactivity.home.HybridHomeActivity;
import com.wellebex.winner.application.hsactivity.home.components.HomeHybridViewPage;
import com.wellebex.winner.application.hsactivity.register.PhoneNumLoginActivity;
import com.wellebex.winner.service.AppUpgradeService;
import com.wellebex.winner.network.MacsNetManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {
    private StandInServer server;
    private WinnerApplication app;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.fromProject().start(0);
        app = WinnerApplication.getInstance();
        app.getRuntimeConfig().setConfig("site_current", server.getAddress());
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // firstRun is a static field, so it is set before every test rather than left as an
        // earlier start left it.
        SplashActivity.firstRun = false;
    }

    @After
    public void stopServer() throws Exception {
        MacsNetManager.closeSslNetwork();
        server.stop();
    }

    private void registeredDevice() {
        app.getRuntimeConfig().setConfig("user_telephone", "13800000000");
        app.getRuntimeConfig().setConfig("user_cert", "CERT-13800000000");
        // commit rather than apply, so the value is on disk before the splash reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("clientversion", "5.5.1.26").commit();
    }

    @Test
    public void registeredDeviceOpensTheHomeWithQuotesAndMessages() throws Exception {
        registeredDevice();
        // Two local stock codes; the start is expected to send them to the server and store its
        // reply under my_stocks.
        app.getSharedPreferences("pre_my_stock_key", 0).edit().putString("my_stock_key", "600000,000001").commit();

        AppDriver driver = AppDriver.start(SplashActivity.class, null);
        Activity home = driver.runUntil(HomeConfigActivity.class, 15000);
        assertTrue(home instanceof HomeConfigActivity);
        assertEquals("true", app.getRuntimeConfig().getConfig("is_registed"));
        // my_stocks is written after the home opens, so it is polled for up to 250 × 20 ms = 5 s.
        for (int i = 0; i < 250 && app.getRuntimeConfig().getConfig("my_stocks") == null; i++) {
            Thread.sleep(20);
        }
        assertEquals("4353-600000,4609-000001", app.getRuntimeConfig().getConfig("my_stocks"));

        // The home of the next start shows the stocks the server named.
        driver = AppDriver.start(SplashActivity.class, null);
        assertTrue(driver.runUntil(HomeConfigActivity.class, 15000) instanceof HomeConfigActivity);
        assertTrue(driver.waitForText("上证指数", 10000));
        assertTrue(driver.waitForText("浦发银行", 10000));
        assertTrue(driver.texts().contains("浦发银行"));
        assertTrue(driver.texts().contains("+1.14%"));
        assertTrue(driver.texts().contains("系统维护通知"));

        // The price push must change the shown change from +1.14% to +2.86%.
        server.setPrice("600000", "10.80");
        assertTrue(driver.waitForText("+2.86%", 10000));
        assertTrue("a push of one stock leaves the index module", driver.texts().contains("上证指数"));
        server.postMessage("新股申购提醒", "今日有新股可申购");
        assertTrue(driver.waitForText("新股申购提醒", 10000));
    }

    @Test
    public void aHomeModuleTheAppDoesNotKnowIsLeftOut() throws Exception {
        registeredDevice();
        // With this module list the home must still open and show the index module.
        server.setParam("home_model", "7,1,2,12");
        AppDriver driver = AppDriver.start(SplashActivity.class, null);
        assertTrue(driver.runUntil(HomeConfigActivity.class, 15000) instanceof HomeConfigActivity);
        assertTrue(driver.waitForText("上证指数", 10000));
    }

    @Test
    public void firstRunShowsTheGuideThenTheRegistration() throws Exception {
        AppDriver driver = AppDriver.start(SplashActivity.class, null);
        Activity guide = driver.runUntil(GuideActivity.class, 15000);
        assertTrue(guide instanceof GuideActivity);
        // The guide's ViewPager has exactly three pages.
        assertEquals(3, ((ViewPager) guide.findViewById(R.id.viewpage)).getAdapter().getCount());

        AppDriver.swipePastLastPage((GuideActivity) guide);
        assertTrue(guide.isFinishing());
        // getNextStartedActivity removes the intent it returns, so the null from the second call
        // proves the swipe started exactly one activity.
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertNull("one swipe opens the next page once", shadowOf(guide).getNextStartedActivity());
        // The registration is built from the captured intent by hand, because the intent was
        // already taken from the queue above. Assigning driver.current lets texts read the new
        // screen.
        Activity registration = Robolectric.buildActivity(PhoneNumLoginActivity.class, next).setup().get();
        driver.current = registration;
        assertEquals("1-4", registration.getIntent().getStringExtra("next_activity_id"));
        assertTrue(driver.texts().containsAll(Arrays.asList("短信注册", "验证码注册", "一键注册")));

        // The guide is shown once: the next start goes straight on.
        assertEquals("5.5.1.26", PreferenceManager.getDefaultSharedPreferences(app).getString("clientversion", null));
    }

    @Test
    public void hybridHomeWhenTheServerConfiguresIt() throws Exception {
        registeredDevice();
        // Removing clientversion makes a registered device see the guide again before the hybrid
        // home.
        PreferenceManager.getDefaultSharedPreferences(app).edit().remove("clientversion").commit();
        server.setParam("hybrid_home", "true");
        server.setParam("hybrid_home_urls", "http://127.0.0.1/home.html");

        AppDriver driver = AppDriver.start(SplashActivity.class, null);
        GuideActivity guide = (GuideActivity) driver.runUntil(GuideActivity.class, 15000);
        AppDriver.swipePastLastPage(guide);
        Activity home = driver.runUntil(HybridHomeActivity.class, 5000);
        assertTrue(home instanceof HybridHomeActivity);
        // One URL in hybrid_home_urls gives exactly one page view.
        assertEquals(1, ((HomeHybridViewPage) home.findViewById(R.id.product_home_page)).getPageViews().size());
    }

    /**
     * Runs the app with no target activity for up to 15000 ms, then requires the latest
     * AlertDialog to exist and be showing.
     */
    private AlertDialog awaitDialog(AppDriver driver) throws Exception {
        driver.runUntil(null, 15000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void serverDownOffersToConnectAgain() throws Exception {
        // Kept so the restart below uses the same port. The address stored in site_current then
        // still points at the server.
        int port = server.getPort();
        server.stop();
        AppDriver driver = AppDriver.start(SplashActivity.class, null);
        AlertDialog dialog = awaitDialog(driver);
        assertEquals("连接服务器失败，再次尝试连接？", message(dialog));

        server = StandInServer.fromProject().start(port);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // No registeredDevice call and no clientversion here, so a successful retry ends on the
        // guide.
        assertTrue(driver.runUntil(GuideActivity.class, 15000) instanceof GuideActivity);
    }

    @Test
    public void noNetworkAsksToOpenTheSettings() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network at all, so the start stops before any server call.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AppDriver driver = AppDriver.start(SplashActivity.class, null);
        AlertDialog dialog = awaitDialog(driver);
        assertEquals("网络连接不可用,请到系统设置中打开网络连接!", message(dialog));

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button must start the system wireless settings.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(driver.current).getNextStartedActivity().getAction());
    }

    @Test
    public void certificateTheServerNoLongerKnowsEndsTheRegistration() throws Exception {
        registeredDevice();
        // The server now knows the phone with a certificate different from the stored
        // CERT-13800000000.
        server.setDevice("13800000000", "CERT-REISSUED");
        AppDriver driver = AppDriver.start(SplashActivity.class, null);
        AlertDialog dialog = awaitDialog(driver);
        assertEquals("证书失效，请重新注册！", message(dialog));
        // The registration flag is cleared before the user acts on the dialog.
        assertEquals("false", app.getRuntimeConfig().getConfig("is_registed"));

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(driver.runUntil(PhoneNumLoginActivity.class, 5000) instanceof PhoneNumLoginActivity);
    }

    @Test
    public void forcedUpgradeStopsTheStartAndDownloads() throws Exception {
        // A forced version with a download URL; the start must stop at the dialog.
        server.setParam("c_update_force_ver", "5.6.0.0");
        server.setParam("c_update_url", "http://127.0.0.1/new.apk");
        AppDriver driver = AppDriver.start(SplashActivity.class, null);
        AlertDialog dialog = awaitDialog(driver);
        assertEquals("新版本已发布", message(dialog));

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button starts AppUpgradeService with the URL from c_update_url in
        // mDownloadUrl, and the app stays on SplashActivity instead of going on.
        Intent download = shadowOf(driver.current).getNextStartedService();
        assertEquals(AppUpgradeService.class.getName(), download.getComponent().getClassName());
        assertEquals("http://127.0.0.1/new.apk", download.getStringExtra("mDownloadUrl"));
        assertTrue(driver.current instanceof SplashActivity);
    }

    @Test
    public void suggestedUpgradeCanBeDeclined() throws Exception {
        registeredDevice();
        server.setParam("c_update_sug_ver", "5.6.0.0");
        AppDriver driver = AppDriver.start(SplashActivity.class, null);
        AlertDialog dialog = awaitDialog(driver);
        // The negative button of the suggested upgrade dialog continues the start to the home.
        assertEquals("继续使用", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(driver.runUntil(HomeConfigActivity.class, 15000) instanceof HomeConfigActivity);
    }

    @Test
    public void loadBalancedStartTakesTheServerListFromTheBalanceReply() throws Exception {
        registeredDevice();
        server.setParam("site_use_load_balance_protocol", "true");
        AppDriver first = AppDriver.start(SplashActivity.class, null);
        assertTrue(first.runUntil(HomeConfigActivity.class, 15000) instanceof HomeConfigActivity);
        // The network is closed between the two starts so the second start connects anew and goes
        // through the balance reply.
        MacsNetManager.closeSslNetwork();

        AppDriver second = AppDriver.start(SplashActivity.class, null);
        assertTrue(second.runUntil(HomeConfigActivity.class, 15000) instanceof HomeConfigActivity);
        // Both server lists are expected to hold the address the balance reply named, which is
        // this server's address.
        assertEquals(server.getAddress(), app.getConfigStore().getValue("site_tcp_list"));
        assertEquals(server.getAddress(), app.getConfigStore().getValue("site_ssl_list"));
    }

    @Test
    public void balanceAddressTypeTwoConnectsToTheResolvedHostOnItsPorts() throws Exception {
        registeredDevice();
        server.setParam("balance_address_type", "2");
        AppDriver first = AppDriver.start(SplashActivity.class, null);
        assertTrue(first.runUntil(HomeConfigActivity.class, 15000) instanceof HomeConfigActivity);
        MacsNetManager.closeSslNetwork();
        // The first server is stopped; the second start can reach a server only at localhost on
        // port 7001.
        server.stop();

        server = StandInServer.fromProject().start(7001);
        app.getRuntimeConfig().setConfig("site_current", "localhost");
        AppDriver second = AppDriver.start(SplashActivity.class, null);
        assertTrue(second.runUntil(HomeConfigActivity.class, 15000) instanceof HomeConfigActivity);
    }

    @Test
    public void tradeLinkFromAnUnknownCallerIsRefused() throws Exception {
        registeredDevice();
        // The From parameter names a package the app does not accept, so the start must end on the
        // plain home.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("wellebextrade://trade?From=com.example.other&VerifyCode=00"));
        AppDriver driver = AppDriver.start(SplashActivity.class, link);
        assertTrue(driver.runUntil(HomeConfigActivity.class, 15000) instanceof HomeConfigActivity);
        // No launch target is kept for the refused link.
        assertEquals(null, app.getLaunchState().getTarget());
    }
}
