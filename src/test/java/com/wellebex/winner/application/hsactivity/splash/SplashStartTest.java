package com.wellebex.winner.application.hsactivity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.preference.PreferenceManager;

import com.wellebex.winner.AppDriver;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.network.MacsNetManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("clientversion", "5.5.1.26").commit();
    }

    @Test
    public void registeredDeviceOpensTheHomeWithQuotesAndMessages() throws Exception {
        registeredDevice();
        app.getSharedPreferences("pre_my_stock_key", 0).edit().putString("my_stock_key", "600000,000001").commit();

        AppDriver driver = AppDriver.start(SplashActivity.class, null);
        Activity home = driver.runUntil(HomeConfigActivity.class, 15000);
        assertTrue(home instanceof HomeConfigActivity);
        assertEquals("true", app.getRuntimeConfig().getConfig("is_registed"));
        assertTrue(driver.waitForText("上证指数", 10000));
        assertTrue(driver.texts().contains("浦发银行"));
        assertTrue(driver.texts().contains("+1.14%"));
        assertTrue(driver.texts().contains("系统维护通知"));
    }
}
