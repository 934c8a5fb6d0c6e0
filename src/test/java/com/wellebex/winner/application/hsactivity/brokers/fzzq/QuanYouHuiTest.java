/*
 * Starts the app from its splash screen, runs it to the home screen and taps 券友汇. It then polls
 * the opened page's content layout until the page lists the fund entry.
 */
package com.wellebex.winner.application.hsactivity.brokers.fzzq;

import static org.junit.Assert.assertTrue;

import com.wellebex.winner.AppDriver;
import com.wellebex.winner.StandInTest;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bottom menu's 券友汇 ("1-52"), with the open fund market inside it. */
@RunWith(RobolectricTestRunner.class)
public class QuanYouHuiTest extends StandInTest {
    @Test
    public void theBrokersPageShowsTheFundMarket() throws Exception {
        driver = AppDriver.start(SplashActivity.class, null);
        driver.runUntil(HomeConfigActivity.class, 15000);
        driver.tap("券友汇");
        QuanYouHuiActivity page = (QuanYouHuiActivity) driver.current;
        // The fund list arrives asynchronously, so this loop idles and sleeps 20 ms a round, for
        // at most 250 rounds. If the entry never appears, the assertion below fails and prints the
        // texts it collected.
        for (int i = 0; i < 250 && !AppDriver.texts(page.contentLayout).toString().contains("50ETF"); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(AppDriver.texts(page.contentLayout).toString(), AppDriver.texts(page.contentLayout).toString().contains("50ETF"));
    }
}
