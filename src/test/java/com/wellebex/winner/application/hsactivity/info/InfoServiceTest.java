/*
 * Drives the info menu from the home screen into the services page, then into a column's list and
 * one of its articles, which opens in a dialog. openInfo starts the app and waits until the
 * services page shows its research entry. awaitArticle polls the latest dialog's texts. With the
 * server's app_type parameter set, tapping a row of one column starts the login screen with a
 * toast instead of an article, while another column still opens its article.
 */
package com.wellebex.winner.application.hsactivity.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.wellebex.winner.AppDriver;
import com.wellebex.winner.StandInTest;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.application.hsactivity.info.activity.InfoSerialsActivity;
import com.wellebex.winner.application.hsactivity.info.activity.InfoServiceListActivity;
import com.wellebex.winner.application.hsactivity.info.activity.InfoServiceMainActivity;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;


/** The info services of the bottom menu's "资讯" (page "1-18"), against the stand-in's services and articles. */
@RunWith(RobolectricTestRunner.class)
public class InfoServiceTest extends StandInTest {
    /**
     * Waiting for the research entry's text ensures the services page has loaded from the server
     * before any test taps it.
     */
    private void openInfo() throws Exception {
        driver = AppDriver.start(SplashActivity.class, null);
        assertTrue(driver.runUntil(HomeConfigActivity.class, 15000) instanceof HomeConfigActivity);
        driver.tap("资讯");
        assertTrue(driver.runUntil(InfoServiceMainActivity.class, 5000) instanceof InfoServiceMainActivity);
        assertTrue(driver.waitForText("投资研究  >", 10000));
    }

    private void awaitArticle(String text) throws Exception {
        // Polls the main looper until the latest dialog's window shows the text, for at most 250
        // rounds of 20 ms; the null check covers the rounds before any dialog exists.
        for (int i = 0; i < 250 && !(ShadowDialog.getLatestDialog() != null
                && AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Dialog article = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(article.getWindow().getDecorView()).contains(text));
    }

    @Test
    public void servicesLeadToTheirArticlesAndTexts() throws Exception {
        openInfo();
        assertTrue(driver.texts().contains("市场要闻"));
        driver.tap("市场要闻");
        assertTrue(driver.waitForText("两市成交额回升  20261217", 10000));
        // The entry right after the first title in the collected texts must be the next older
        // article of the column.
        assertEquals("央行开展逆回购操作  20261216", driver.texts().get(driver.texts().indexOf("两市成交额回升  20261217") + 1));
        driver.tap("两市成交额回升  20261217");
        awaitArticle("沪深两市成交额较前一交易日有所回升。");

        driver = AppDriver.start(SplashActivity.class, null);
        openInfo();
        driver.tap("投资研究  >");
        assertTrue(driver.runUntil(InfoServiceListActivity.class, 5000) instanceof InfoServiceListActivity);
        assertTrue(driver.texts().containsAll(Arrays.asList("晨会纪要", "行业研究")));
        driver.tap("晨会纪要");
        assertTrue(driver.runUntil(InfoSerialsActivity.class, 5000) instanceof InfoSerialsActivity);
        assertTrue(driver.waitForText("今日晨会要点  20261217", 10000));
        driver.tap("今日晨会要点  20261217");
        awaitArticle("关注银行板块估值修复机会。");
    }

    @Test
    public void closedColumnAsksATradeLoginFirst() throws Exception {
        server.setParam("app_type", "xnzq");
        openInfo();
        driver.tap("投资研究  >");
        driver.runUntil(InfoServiceListActivity.class, 5000);
        driver.tap("行业研究");
        assertTrue(driver.runUntil(InfoSerialsActivity.class, 5000) instanceof InfoSerialsActivity);
        // Rows in this column show title and summary joined by a newline, so the full two-line
        // text is awaited.
        assertTrue(driver.waitForText("券商行业周报  20261217\n行业景气度持续改善。", 10000));
        ListView rows = AppDriver.findList(driver.current.getWindow().getDecorView());
        // Clicks the first row through the adapter's view, then reads the intent it started from
        // the activity's shadow instead of running the login screen.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        Intent login = shadowOf(driver.current).getNextStartedActivity();
        assertEquals("com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity", login.getComponent().getClassName());
        // The intent carries the info page's id 1-18 as next_activity_id.
        assertEquals("1-18", login.getStringExtra("next_activity_id"));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        // A fresh run with the same parameter still opens the morning notes column's article
        // without a login.
        driver = AppDriver.start(SplashActivity.class, null);
        openInfo();
        driver.tap("投资研究  >");
        driver.runUntil(InfoServiceListActivity.class, 5000);
        driver.tap("晨会纪要");
        driver.runUntil(InfoSerialsActivity.class, 5000);
        assertTrue(driver.waitForText("今日晨会要点  20261217\n关注银行板块估值修复机会。", 10000));
        driver.tap("今日晨会要点  20261217\n关注银行板块估值修复机会。");
        awaitArticle("关注银行板块估值修复机会。");
    }
}
