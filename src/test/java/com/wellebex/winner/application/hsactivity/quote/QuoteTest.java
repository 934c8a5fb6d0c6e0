package com.wellebex.winner.application.hsactivity.quote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.preference.PreferenceManager;

import com.wellebex.winner.AppDriver;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.application.hsactivity.quote.base.activity.QuoteFuctionGuideActivity;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;
import com.wellebex.winner.network.MacsNetManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.StandInServer;

/** The quote screens, from the home of a registered device, against the stand-in's market. */
@RunWith(RobolectricTestRunner.class)
public class QuoteTest {
    private StandInServer server;
    private AppDriver driver;

    @Before
    public void startAtHome() throws Exception {
        AppDriver.freshProcess();
        server = StandInServer.fromProject().start(0);
        WinnerApplication app = WinnerApplication.getInstance();
        app.getRuntimeConfig().setConfig("site_current", server.getAddress());
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        app.getRuntimeConfig().setConfig("user_telephone", "13800000000");
        app.getRuntimeConfig().setConfig("user_cert", "CERT-13800000000");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("clientversion", "5.5.1.26").commit();
    }

    @After
    public void stopServer() throws Exception {
        MacsNetManager.closeSslNetwork();
        server.stop();
    }

    private void start() throws Exception {
        driver = AppDriver.start(SplashActivity.class, null);
        assertTrue(driver.runUntil(HomeConfigActivity.class, 15000) instanceof HomeConfigActivity);
    }

    @Test
    public void functionGuideShowsTheConfiguredTiles() throws Exception {
        server.setParam("quote_function", "1-8:指数,1-35:期权");
        start();
        driver.tap("行情");
        assertTrue(driver.runUntil(QuoteFuctionGuideActivity.class, 5000) instanceof QuoteFuctionGuideActivity);
        assertTrue(driver.texts().containsAll(Arrays.asList("行情", "指数", "期权")));
        assertEquals("1-35", driver.current.getWindow().getDecorView().findViewWithTag("1-35").getTag());
    }
}
