/*
 * Drives the stock pledge repurchase screens of 信易融 and 快易融 for account 10001 under Robolectric.
 * It checks what each form computes, the confirmation and result dialogs, and the funds the
 * inherited server reports. open logs in once per test, walks to the product's menu, keeps it in
 * menu, and goes back to it before each later entry. Only the product of a test's first open is
 * ever navigated to, so each test stays within one product. The polling helpers idle and sleep 20
 * ms up to 250 times and return what they last saw, so failures show the actual text.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.AppDriver;
import com.wellebex.winner.StandInTest;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeLoginTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Stock pledge repurchase: 信易融 ("1-21-33", type 1) and 快易融 ("1-21-34", type 2) of account 10001, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RzdxTest extends StandInTest {
    /** From the trade login to the menu's product (under "更多"), then its entry, until the screen shows the text. */
    private Activity open(String product, String entry, String shows) throws Exception {
        // Runs only while driver is null; the product of later calls is ignored, since menu
        // already holds the first product's menu.
        if (driver == null) {
            driver = AppDriver.startInTradeMenu("10001");
            TradeLoginTest.moreUntil(driver, product);
            driver.tap(product);
            menu = driver.current;
        }
        driver.current = menu;
        TradeLoginTest.swipeUntil(driver, entry);
        driver.tap(entry);
        // Polls about five seconds for the screen text; the assertion then reports the entry and
        // every visible text.
        for (int i = 0; i < 250 && !driver.texts().toString().contains(shows); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(entry + ": " + driver.texts(), driver.texts().toString().contains(shows));
        return driver.current;
    }

    /**
     * Set by the first open of a test and restored as driver.current before each entry.
     */
    private Activity menu;

    /**
     * The view is looked up once; its final text is returned whether or not it matched, so
     * assertEquals shows the actual value.
     */
    private String waitFor(Activity screen, int id, String text) throws Exception {
        TextView view = (TextView) screen.findViewById(id);
        for (int i = 0; i < 250 && !text.equals(view.getText().toString()); i++) {
            idle();
            Thread.sleep(20);
        }
        return view.getText().toString();
    }

    /** The latest dialog's message, once it says the text. */
    private String dialog(String text) throws Exception {
        String said = "";
        for (int i = 0; i < 250 && !said.contains(text); i++) {
            idle();
            Thread.sleep(20);
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            // A missing dialog reads as "", and a null message as "null".
            said = dialog == null ? "" : String.valueOf(Shadows.shadowOf(dialog).getMessage());
        }
        return said;
    }

    /** The text, once a toast has said it. */
    private String toast(String text) throws Exception {
        for (int i = 0; i < 250 && !ShadowToast.showedToast(text); i++) {
            idle();
            Thread.sleep(20);
        }
        // Falls back to the latest toast's text, so a failing assertEquals names the toast that
        // was shown.
        return ShadowToast.showedToast(text) ? text : ShadowToast.getTextOfLatestToast();
    }

    /**
     * Throws when no dialog has been shown, so it follows only actions that raise one.
     */
    private void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void anInitialPledgeQuotesItsSharesAndIsEntrusted() throws Exception {
        // Typing 600000 loads the borrowable 5300.00, the 1000 shares that can be pledged and the
        // rate 0.08.
        Activity init = open("快易融", "初始质押", "借款金额");
        ((EditText) init.findViewById(R.id.code_et)).setText("600000");
        assertEquals("5300.00", waitFor(init, R.id.able_jiekuan, "5300.00"));
        assertEquals("1000", ((TextView) init.findViewById(R.id.max_zhiya_number)).getText().toString());
        assertEquals("0.08", ((TextView) init.findViewById(R.id.rongzi_rate)).getText().toString());
        ((EditText) init.findViewById(R.id.price_et)).setText("2050");
        // 2050 is refused within the click, as the toast is read without polling; loan amounts
        // move in units of 100, and 2000 needs 400 pledged shares.
        init.findViewById(R.id.ok_button).performClick();
        assertEquals("最小变动单位为100元", ShadowToast.getTextOfLatestToast());
        ((EditText) init.findViewById(R.id.price_et)).setText("2000");
        assertEquals("400", waitFor(init, R.id.zhiya_number, "400"));
        init.findViewById(R.id.ok_button).performClick();
        assertTrue(dialog("质押数量:400").contains("借款金额:2000"));
        confirm();
        // The result comes as a dialog, not a toast, with entrust number 1.
        assertEquals("委托成功，委托编号：1。", dialog("委托成功"));
    }

    /** Taps the button of the list's row. */
    private void tapRowButton(Activity screen, int row) throws Exception {
        // Waits until the list has the row, then clicks the button on a fresh view the adapter
        // builds for it; the click raises the withdraw or repurchase confirmation.
        android.widget.ListView list = AppDriver.findList(screen.getWindow().getDecorView());
        for (int i = 0; i < 250 && list.getCount() <= row; i++) {
            idle();
            Thread.sleep(20);
        }
        ((com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewIncome) list.getAdapter().getView(row, null, list)).getButton().performClick();
    }

    @Test
    public void aWaitingTopUpIsWithdrawnAndAPledgeFinancingOpensItsContractWhenItsStockTrades() throws Exception {
        Activity zhiya = open("信易融", "质押融资", "融资金额");
        ((EditText) zhiya.findViewById(R.id.code_et)).setText("600000");
        assertEquals("5300.00", waitFor(zhiya, R.id.able_jiekuan, "5300.00"));
        ((EditText) zhiya.findViewById(R.id.number_et)).setText("3000");
        // Financing 3000 needs 600 pledged shares.
        assertEquals("600", waitFor(zhiya, R.id.zhiya_number, "600"));
        zhiya.findViewById(R.id.ok_button).performClick();
        assertTrue(dialog("质押数量:600").contains("借款金额:3000"));
        confirm();
        assertEquals("委托成功，委托编号：1。", dialog("委托成功"));

        Activity danbao = open("信易融", "补充担保品", "质押数量");
        ((EditText) danbao.findViewById(R.id.code_et)).setText("600000");
        // After the 600 pledged above, 400 shares remain pledgeable; the top-up of 100 is linked
        // to contract R1.
        assertEquals("400", waitFor(danbao, R.id.able_zhiya, "400"));
        assertEquals("20261231", ((TextView) danbao.findViewById(R.id.dateback)).getText().toString());
        ((EditText) danbao.findViewById(R.id.number_et)).setText("100");
        danbao.findViewById(R.id.ok_button).performClick();
        assertTrue(dialog("关联合同号:R1").contains("操作类别:补充担保品"));
        confirm();
        assertEquals("委托成功，委托编号：2。", dialog("委托成功，委托编号：2"));

        // Both wait; the top-up is withdrawn with its shares back, the financing opens its contract when 600000 trades.
        Activity withdraw = open("信易融", "撤单", "浦发银行");
        // Row 1 is the top-up, entrust 2, as its confirmation shows.
        tapRowButton(withdraw, 1);
        assertEquals("是否撤单? 委托号：2", dialog("是否撤单"));
        confirm();
        assertEquals("撤单委托提交成功！", toast("撤单委托提交成功！"));
        // The financing has not been paid out yet, so the funds are still 100000.
        assertEquals(100000, server.getFunds("10001"), 0.001);
        danbao = open("信易融", "补充担保品", "质押数量");
        ((EditText) danbao.findViewById(R.id.code_et)).setText("600000");
        // The withdrawn 100 shares are pledgeable again: 400, not 300.
        assertEquals("400", waitFor(danbao, R.id.able_zhiya, "400"));
        // Setting a price for 600000 fills the waiting financing and pays its 3000 at once: 100000
        // + 3000 = 103000, read right after setPrice.
        server.setPrice("600000", "10.62");
        assertEquals(103000, server.getFunds("10001"), 0.001);
        // Contract P1 now shows 3000.00, and the entrust query lists one filled and one withdrawn.
        open("信易融", "当前合约", "P1");
        assertTrue(driver.texts().toString().contains("3000.00"));
        open("信易融", "委托查询", "已成");
        assertTrue(driver.texts().toString().contains("已撤"));
    }

    @Test
    public void aRepurchasePaysTheContractAndItMovesToTheHistory() throws Exception {
        open("信易融", "当前合约", "浦发银行");
        assertTrue(driver.texts().toString().contains("R1"));
        // The eligible-stock and rate queries are only checked to show their rows.
        open("信易融", "标的证券", "平安银行");
        open("信易融", "融资利率", "90天");
        Activity back = open("信易融", "赎回", "R1");
        // Row 0 is contract R1; after the repurchase the list reloads empty, hence the second
        // toast.
        tapRowButton(back, 0);
        assertEquals("是否赎回?", dialog("是否赎回"));
        confirm();
        assertEquals("购回委托提交成功！", toast("购回委托提交成功！"));
        assertEquals("当前您没有可赎回订单！", toast("当前您没有可赎回订单！"));
        // 0.065 makes the arithmetic double, so 30 / 365 is not truncated: 2500 × (1 + 1.95 / 365)
        // ≈ 2513.36, leaving about 97486.64.
        assertEquals(100000 - 2500 * (1 + 0.065 * 30 / 365), server.getFunds("10001"), 0.001);
        // R1 moves to the history, which also lists R0.
        open("信易融", "历史合约", "R1");
        assertTrue(driver.texts().toString().contains("R0"));
    }

    @Test
    public void aTopUpOfAContractAndANewIssueSubscribedWithThePledgesFunds() throws Exception {
        Activity buchong = open("快易融", "补券质押", "合同金额");
        // The top-up screen shows contract R2's 4000.00; for 600000 1000 shares are pledgeable,
        // and 200 are added to R2.
        assertEquals("4000.00", waitFor(buchong, R.id.contract_detail, "4000.00"));
        ((EditText) buchong.findViewById(R.id.code_et)).setText("600000");
        assertEquals("1000", waitFor(buchong, R.id.able_zhiya, "1000"));
        ((EditText) buchong.findViewById(R.id.number_et)).setText("200");
        buchong.findViewById(R.id.ok_button).performClick();
        assertTrue(dialog("关联合同号:R2").contains("质押数量:200"));
        confirm();
        assertEquals("委托成功，委托编号：1。", dialog("委托成功"));

        Activity ration = open("快易融", "新股申购", "专项资金");
        ((EditText) ration.findViewById(R.id.code_et)).setText("732199");
        // For 732199 the screen shows 4000.00 of the pledge's special funds and 12000 enable;
        // subscribing 1000 leaves one order, compared by the server's list text.
        assertEquals("4000.00", waitFor(ration, R.id.zhuanxiang_tv, "4000.00"));
        assertEquals("12000", ((TextView) ration.findViewById(R.id.enableamouunt_tv)).getText().toString());
        ((EditText) ration.findViewById(R.id.amount_et)).setText("1000");
        ration.findViewById(R.id.trade_ok_btn).performClick();
        assertEquals("委托提交成功！ 委托编号：1", dialog("委托提交成功"));
        assertEquals("[1|10001|732199|1|8.80|1000|2|0|]", server.getOrders().toString());
        open("快易融", "新股委托", "沪新股");
    }

    @Test
    public void theAgreementIsSignedAfterItIsReadAndTheQuestionnaireScoredThenCancelled() throws Exception {
        Activity page = open("信易融", "协议签署", "股票质押回购协议");
        android.widget.CheckBox agree = (android.widget.CheckBox) page.findViewById(R.id.agreement_checkbox);
        agree.setChecked(true);
        // Checking the box before the agreement is read is refused with a toast, read at once
        // after setChecked.
        assertEquals("股票质押回购协议未阅读", ShadowToast.getTextOfLatestToast());
        driver.tap("阅读");
        assertTrue(driver.runUntil(TradeHtmlActivity.class, 5000) instanceof TradeHtmlActivity);
        assertEquals("股票质押回购协议", ((TradeHtmlActivity) driver.current).getCustomTitle());
        String url = Shadows.shadowOf((android.webkit.WebView) driver.current.findViewById(R.id.help_contents)).getLastLoadedUrl();
        java.io.InputStream agreement = driver.current.getAssets().open(url.substring("file:///android_asset/".length()));
        assertTrue(new String(agreement.readAllBytes(), "UTF-8").contains("<h3>股票质押式回购交易业务协议</h3>"));
        // The html screen is now in front, so driver.current is set back to the form by hand;
        // checking the box is refused again until the questionnaire is done.
        driver.current = page;
        agree.setChecked(true);
        assertEquals("请进行风险评估答题", ShadowToast.getTextOfLatestToast());

        driver.tap("答题");
        RZDXQuestionnaireActivity questionnaire = (RZDXQuestionnaireActivity) driver.runUntil(RZDXQuestionnaireActivity.class, 5000);
        assertTrue(driver.waitForText("确定", 5000));
        // RadioGroup.check takes a view id, not an index, so each group checks its button with id
        // 2; those answers score 10.
        for (android.widget.RadioGroup group : questionnaire.radioGroups) {
            group.check(2);
        }
        driver.tap("确定");
        assertTrue(dialog("您的得分为10分").contains("风险等级为激进型"));
        confirm();
        // Confirming the score brings a new entrust page, so page is fetched again and the
        // agreement read again before the box is checked.
        page = driver.runUntil(com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage.class, 5000);
        driver.tap("阅读");
        driver.runUntil(TradeHtmlActivity.class, 5000);
        driver.current = page;
        ((android.widget.CheckBox) page.findViewById(R.id.agreement_checkbox)).setChecked(true);
        // The first signing is submitted; the second is refused as a duplicate.
        for (String said : new String[] {"协议签署已提交", "您当前的签署已提交，无需重复提交"}) {
            driver.tap("签署协议");
            assertEquals("确认签署？", dialog("确认签署"));
            confirm();
            assertEquals(said, toast(said));
        }
        driver.tap("注销协议");
        assertEquals("确认注销？", dialog("确认注销"));
        confirm();
        // These loops wait on the running total of toasts shown in the test, four and then five,
        // rather than on a text; after the cancel, signing again is submitted anew.
        for (int i = 0; i < 250 && ShadowToast.shownToastCount() < 4; i++) {
            idle();
            Thread.sleep(20);
        }
        driver.tap("签署协议");
        confirm();
        for (int i = 0; i < 250 && ShadowToast.shownToastCount() < 5; i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("协议签署已提交", ShadowToast.getTextOfLatestToast());
    }
}
