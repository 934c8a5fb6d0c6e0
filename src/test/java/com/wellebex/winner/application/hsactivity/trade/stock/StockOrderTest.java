package com.wellebex.winner.application.hsactivity.trade.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.AppDriver;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;
import com.wellebex.winner.network.MacsNetManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

/** Orders of a stock account against the stand-in's trade counter. */
@RunWith(RobolectricTestRunner.class)
public class StockOrderTest {
    private StandInServer server;
    private AppDriver driver;

    @Before
    public void startServer() throws Exception {
        AppDriver.freshProcess();
        server = StandInServer.fromProject().start(0);
        AppDriver.registeredDevice(server.getAddress());
    }

    @After
    public void stopServer() throws Exception {
        MacsNetManager.closeSslNetwork();
        server.stop();
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs until the text view shows the text. */
    private void awaitText(TextView view, String text) throws Exception {
        for (int i = 0; i < 250 && !text.equals(view.getText().toString()); i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(text, view.getText().toString());
    }

    /** From a quote's "买入", through the trade login, to the buy screen of the stock. */
    private StockBuyActivity openBuyFromQuote() throws Exception {
        WinnerApplication.getInstance().getRuntimeConfig().setConfig("my_stocks", "4353-600000");
        driver = AppDriver.start(SplashActivity.class, null);
        assertTrue(driver.runUntil(HomeConfigActivity.class, 15000) instanceof HomeConfigActivity);
        assertTrue(driver.waitForText("浦发银行", 10000));
        driver.tap("浦发银行");
        assertTrue(driver.runUntil(StockDetailActivity.class, 5000) instanceof StockDetailActivity);
        driver.tap("买入");
        assertTrue(driver.runUntil(LoginActivity.class, 5000) instanceof LoginActivity);
        LoginActivity login = (LoginActivity) driver.current;
        login.findViewById(R.id.accountedit);
        ((EditText) login.findViewById(R.id.accountedit)).setText("10001");
        ((EditText) login.findViewById(R.id.password)).setText("111111");
        ((Spinner) login.findViewById(R.id.safety_type)).setSelection(1);
        idle();
        ((EditText) login.findViewById(R.id.safety_password)).setText("222222");
        driver.tap("登录");
        for (int i = 0; i < 250 && !(driver.current instanceof StockBuyActivity); i++) {
            driver.runUntil(StockBuyActivity.class, 20);
        }
        assertTrue(driver.current instanceof StockBuyActivity);
        StockBuyActivity buy = (StockBuyActivity) driver.current;
        awaitText((TextView) buy.findViewById(R.id.name_et), "浦发银行");
        return buy;
    }

    @Test
    public void buyFromAQuoteIsConfirmedRecordedAndFilled() throws Exception {
        StockBuyActivity buy = openBuyFromQuote();
        assertEquals("600000", ((EditText) buy.findViewById(R.id.code_et)).getText().toString());
        for (int i = 0; i < 250 && ((Spinner) buy.findViewById(R.id.account_sp)).getSelectedItem() == null; i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("沪A-A000010001", ((Spinner) buy.findViewById(R.id.account_sp)).getSelectedItem().toString());
        ((EditText) buy.findViewById(R.id.price_et)).setText("10.62");
        awaitText((TextView) buy.findViewById(R.id.enableamouunt_tv), "9400");
        ((EditText) buy.findViewById(R.id.amount_et)).setText("1000");
        buy.findViewById(R.id.trade_ok_btn).performClick();
        idle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(Shadows.shadowOf(confirm).getMessage().toString().contains("委托数量：1000"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 250 && !"委托提交成功！ 委托号：1".equals(
                String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())); i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("委托提交成功！ 委托号：1", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals("[1|10001|600000|1|10.62|1000|8|1000|10.62]", server.getOrders().toString());
        assertEquals(100000 - 10620, server.getFunds("10001"), 0.001);
    }
}
