/*
 * Drives the app under Robolectric from the trade menu of account 10001 into the net-voting
 * functions listed under the "市价买卖" tab, checking a meeting's vote submission and the address the
 * vote page loads. openFunction starts the app only on its first call in a test and keeps the tab
 * host in tabs, so a later call reopens the same list. await and dialog idle the main looper in 20
 * ms steps until a screen text or an alert message appears.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.AppDriver;
import com.wellebex.winner.StandInTest;
import com.wellebex.winner.model.menu.TradeMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Net voting from the stock trade tabs' other functions (account 10001), against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VoteTest extends StandInTest {
    /** The stock trade tabs' "市价买卖" list, its entry tapped. */
    private void openFunction(String title) throws Exception {
        // Only when driver is null is the app started and the tab host recorded; later calls reuse
        // both.
        if (driver == null) {
            driver = AppDriver.startInTradeMenu("10001");
            driver.tap("证券委托");
            tabs = driver.current;
        }
        // Resets the current activity to the tab host, so a second call taps the tab from there
        // even after follow() has moved on.
        driver.current = tabs;
        driver.tap("市价买卖");
        idle();
        // The tab contents live in a LocalActivityManager kept in the tab host's activityManager
        // field, read by reflection; its child activity "F" holds the function list.
        android.app.LocalActivityManager manager = org.robolectric.util.ReflectionHelpers.getField(tabs, "activityManager");
        ListView functions = AppDriver.findList(manager.getActivity("F").getWindow().getDecorView());
        // Every row whose TradeMenuItem title equals title is clicked; if no row matches, nothing
        // is clicked.
        for (int i = 0; i < functions.getCount(); i++) {
            if (title.equals(((TradeMenuItem) functions.getItemAtPosition(i)).getTitle())) {
                functions.performItemClick(null, i, i);
            }
        }
        driver.follow();
    }

    private Activity tabs;

    private void await(String part) throws Exception {
        // At most 250 rounds of idling plus a 20 ms sleep, about five seconds, then the assert
        // reports the screen's texts if part never appeared.
        for (int i = 0; i < 250 && !driver.texts().toString().contains(part); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(part + " in " + driver.texts(), driver.texts().toString().contains(part));
    }

    private String dialog(String text) throws Exception {
        String said = "";
        // Returns the latest alert message once it contains text, or the last message seen after
        // 250 rounds, so the caller's assertEquals shows what was actually said.
        for (int i = 0; i < 250 && !said.contains(text); i++) {
            idle();
            Thread.sleep(20);
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            said = dialog == null ? "" : String.valueOf(shadowOf(dialog).getMessage());
        }
        return said;
    }

    @Test
    public void aMeetingsMotionsAreVotedOnceAndTheMeetingThenShowsVoted() throws Exception {
        openFunction("网络投票");
        await("未投票");
        driver.tap("2026年第一次临时股东大会");
        StockNetVote vote = (StockNetVote) driver.runUntil(StockNetVote.class, 5000);
        await("738001");
        await("关于修改公司章程的议案");
        driver.tap("投票");
        // Submitting before any choice is made is refused, and the message names the item left
        // unfilled.
        assertEquals("\"选举张三为董事\"项未填写", dialog("项未填写"));
        // all_r1 sets a choice for the whole meeting; the two vote_ed fields then split the votes,
        // and voted shows their sum, 600 + 400 = 1000.
        vote.findViewById(R.id.all_r1).performClick();
        EditText first = (EditText) ((android.view.ViewGroup) vote.findViewById(R.id.net_vote_ed_group_child_layout)).getChildAt(0).findViewById(R.id.vote_ed);
        EditText second = (EditText) ((android.view.ViewGroup) vote.findViewById(R.id.net_vote_ed_group_child_layout)).getChildAt(1).findViewById(R.id.vote_ed);
        first.setText("600");
        second.setText("400");
        assertEquals("1000", ((android.widget.TextView) vote.findViewById(R.id.voted)).getText().toString());
        driver.tap("投票");
        assertEquals("确认提交?", dialog("确认提交"));
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("提交成功!", dialog("提交成功"));

        // Reopening the list after the submission shows the meeting as voted, so the vote was kept
        // by the server.
        openFunction("网络投票");
        await("已投票");
    }

    @Test
    public void theBrokersVotePageOpensWithItsTicket() throws Exception {
        openFunction("投票网站");
        StockNetVote vote = (StockNetVote) driver.runUntil(StockNetVote.class, 5000);
        String loaded = null;
        for (int i = 0; i < 250 && loaded == null; i++) {
            idle();
            Thread.sleep(20);
            loaded = shadowOf(vote.webView).getLastLoadedUrl();
        }
        // The page is a bundled asset, and its query carries the session's ticket and check
        // string; the loop above waits up to 250 rounds for the WebView's first load.
        assertTrue(loaded, loaded.startsWith("file:///android_asset/netvote.html?from=app&mac_address="));
        assertTrue(loaded, loaded.contains("&servticket_id=T1&check_string=C10001&app_user_id="));
    }
}
